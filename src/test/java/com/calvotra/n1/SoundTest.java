/*
 * Runs Quiz against a local HTTP server from SoundServer, reached through the JVM's HTTP proxy
 * properties, and checks the sound side. Question n's file n.mp3 lands in QuizApp1 on external
 * storage, a file already there is kept, and a 404 shows a toast and leaves no file. Without a
 * network nothing is fetched and a dialog appears. Playback goes through btnPlay and the
 * MediaPlayer held in mediaPlayer, whose previous instance must end released.
 */
package com.calvotra.n1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import soundhost.SoundServer;

@RunWith(RobolectricTestRunner.class)
public class SoundTest {

	@Rule
	public TemporaryFolder served = new TemporaryFolder();
	private HttpServer server;
	private final File sounds = new File(Environment.getExternalStorageDirectory(), "QuizApp1");

	@Before
	public void serve() throws IOException {
		// Port 0 takes any free port, read back from getAddress for the proxy setting.
		server = SoundServer.start(0, served.getRoot());
		// Sending all plain HTTP through this proxy lets Quiz's own URL reach the local server,
		// which serves by file name under /sound_n1/.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
		// doInBackground runs at once; onPostExecute waits for the main looper.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void stop() {
		// Clearing the properties keeps later tests in this JVM from reaching a stopped server.
		server.stop(0);
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	private byte[] serve(String name) throws IOException {
		// Distinct contents, e.g. the bytes of "sound 11.mp3", let a byte comparison show which
		// file reached the disk.
		byte[] bytes = ("sound " + name).getBytes();
		Files.write(new File(served.getRoot(), name).toPath(), bytes);
		return bytes;
	}

	private static void assertPlays(Quiz quiz, File file) {
		// The shadow player needs media info for a path before it can prepare it; here 1000 ms
		// long with no preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()),
				new ShadowMediaPlayer.MediaInfo(1000, 0));
		MediaPlayer before = quiz.mediaPlayer;
		quiz.findViewById(R.id.btnPlay).performClick();
		assertReleased(before);
		ShadowMediaPlayer player = Shadow.extract(quiz.mediaPlayer);
		assertEquals(DataSource.toDataSource(file.getPath()), player.getDataSource());
		assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
	}

	private static void assertReleased(MediaPlayer player) {
		assertEquals(ShadowMediaPlayer.State.END, ((ShadowMediaPlayer) Shadow.extract(player)).getState());
	}

	@Test
	public void downloadsEachQuestionsSoundAndPlaysIt() throws IOException {
		byte[] first = serve("11.mp3");
		byte[] second = serve("12.mp3");
		Quiz quiz = QuizTest.open("Listing 11-20");
		// Downloads finish on the main looper, so it is idled before the file is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertArrayEquals(first, Files.readAllBytes(new File(sounds, "11.mp3").toPath()));
		assertPlays(quiz, new File(sounds, "11.mp3"));

		MediaPlayer played = quiz.mediaPlayer;
		quiz.findViewById(R.id.btnA).performClick();
		quiz.findViewById(R.id.btnNext).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Moving to question 12 releases the question 11 player and fetches 12.mp3.
		assertReleased(played);
		assertArrayEquals(second, Files.readAllBytes(new File(sounds, "12.mp3").toPath()));
	}

	@Test
	public void reusesAFileAlreadyThere() throws IOException {
		// Not served: a fetch would get 404 and remove the file.
		sounds.mkdirs();
		byte[] kept = "kept".getBytes();
		Files.write(new File(sounds, "11.mp3").toPath(), kept);
		Quiz quiz = QuizTest.open("Listing 11-20");
		shadowOf(Looper.getMainLooper()).idle();
		assertArrayEquals(kept, Files.readAllBytes(new File(sounds, "11.mp3").toPath()));
		assertPlays(quiz, new File(sounds, "11.mp3"));
	}

	@Test
	public void aFailedDownloadIsReportedAndNotKept() {
		// Not served: the host answers 404.
		QuizTest.open("Listing 11-20");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Please check your internet connection!!", ShadowToast.getTextOfLatestToast());
		assertFalse(new File(sounds, "11.mp3").exists());
	}

	@Test
	public void withoutNetworkFetchesNothingAndPlaysAFileAlreadyThere() throws IOException {
		serve("11.mp3");
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(null);
		Quiz quiz = QuizTest.open("Listing 11-20");
		shadowOf(Looper.getMainLooper()).idle();
		// The served file stays unfetched, yet a dialog reports the missing network.
		assertFalse(new File(sounds, "11.mp3").exists());
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());

		// A file placed by hand for question 12 still plays after Next, even with no network.
		sounds.mkdirs();
		Files.write(new File(sounds, "12.mp3").toPath(), "kept".getBytes());
		quiz.findViewById(R.id.btnA).performClick();
		quiz.findViewById(R.id.btnNext).performClick();
		assertPlays(quiz, new File(sounds, "12.mp3"));
	}
}
