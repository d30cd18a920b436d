/*
 * Runs a ten-question quiz block and plays an audio clip for each question. onCreate maps the
 * category label to a first question number, held in both counter and fix. setQuestion then reads
 * the question's title, answer index and asset image through DBAdapter and looks for its clip on
 * external storage, fetching it with SoundDownload when absent. An answer tap goes through
 * checkAnswer, which colors the buttons and counts correct answers in result. Next either loads
 * the following question or, after the tenth, sends result to Result.
 */
package com.calvotra.n1;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.mobitz.database.DBAdapter;
import com.mobitz.utils.ConnectionDetector;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class Quiz extends Activity implements View.OnClickListener {

	private TextView txtQuestionTitle;
	private Button btnNext, btnPlay, btnA, btnB, btnC, btnD;
	private LinearLayout addview;
	private ImageView imgQuestionImage;

	/**
	 * title and image hold the current row's title text and asset path; str_category keeps the
	 * label passed in.
	 */
	String str_category = "", title = "", image = "";
	/**
	 * counter is the current question number; selected_ans and actual_ans hold choices 1 to 4 for
	 * buttons A to D, with 0 meaning none yet.
	 */
	int counter = 0, selected_ans = 0, actual_ans = 0;
	final DBAdapter dba = new DBAdapter(this);
	/**
	 * Read once in onCreate, so later downloads rely on connectivity as it was when the screen
	 * opened.
	 */
	Boolean isInternetPresent = false;
	/**
	 * The clip name the Play button uses, set only once the clip file exists or a download
	 * finishes.
	 */
	private String sound_file = "";
	/**
	 * True while the current question still accepts an answer; an answer tap clears it and Next
	 * sets it again.
	 */
	private boolean flag = true;

	int result = 0;
	/**
	 * First question number of the block, so counter runs from fix to fix + 9.
	 */
	int fix = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quiz);

		Bundle b = getIntent().getExtras();
		if (b != null) {
			str_category = b.getString("category");
		}

		result = 0;
		ConnectionDetector cd = new ConnectionDetector(Quiz.this);
		isInternetPresent = cd.isConnectingToInternet();

		// When no label matches, counter and fix both stay 0 and the block covers questions 0 to
		// 9.
		if (str_category.equalsIgnoreCase("Listing 1-10") == true) {
			counter = 1;
			fix = counter;
		} else if (str_category.equalsIgnoreCase("Listing 11-20") == true) {
			counter = 11;
			fix = counter;
		} else if (str_category.equalsIgnoreCase("Listing 21-30") == true) {
			counter = 21;
			fix = counter;
		} else if (str_category.equalsIgnoreCase("Listing 31-40") == true) {
			counter = 31;
			fix = counter;
		} else if (str_category.equalsIgnoreCase("Listing 41-50") == true) {
			counter = 41;
			fix = counter;
		} else if (str_category.equalsIgnoreCase("Listing 51-60") == true) {
			counter = 51;
			fix = counter;
		} else if (str_category.equalsIgnoreCase("Listing 61-70") == true) {
			counter = 61;
			fix = counter;
		} else if (str_category.equalsIgnoreCase("Listing 71-80") == true) {
			counter = 71;
			fix = counter;
		} else if (str_category.equalsIgnoreCase("Listing 81-90") == true) {
			counter = 81;
			fix = counter;
		} else if (str_category.equalsIgnoreCase("Listing 91-100") == true) {
			counter = 91;
			fix = counter;
		}

		// The banner uses the ad unit id from the admob_id string and loads a default request.
		adView = new AdView(this, AdSize.BANNER, getResources().getString(
				R.string.admob_id));
		LinearLayout layout = findViewById(R.id.addview);
		layout.addView(adView);
		adView.loadAd(new AdRequest());

		txtQuestionTitle = findViewById(R.id.txtQuestionTitle);
		btnNext = findViewById(R.id.btnNext);
		btnPlay = findViewById(R.id.btnPlay);

		btnA = findViewById(R.id.btnA);
		btnB = findViewById(R.id.btnB);
		btnC = findViewById(R.id.btnC);
		btnD = findViewById(R.id.btnD);

		imgQuestionImage = findViewById(R.id.imgQuestionImage);

		btnPlay.setOnClickListener(this);
		btnNext.setOnClickListener(this);
		btnA.setOnClickListener(this);
		btnB.setOnClickListener(this);
		btnC.setOnClickListener(this);
		btnD.setOnClickListener(this);

		// The button fields must be found before this call, since setQuestion changes them.
		setQuestion(counter);
	}

	private void setQuestion(int counter) {
		sound_file = "";

		// Next stays hidden until an answer is chosen, and each button gets back its plain
		// background and clickability after the previous question's coloring.
		btnNext.setVisibility(View.GONE);
		btnA.setBackgroundResource(R.drawable.button_1);
		btnB.setBackgroundResource(R.drawable.button_2);
		btnC.setBackgroundResource(R.drawable.button_3);
		btnD.setBackgroundResource(R.drawable.button_4);

		btnA.setClickable(true);
		btnB.setClickable(true);
		btnC.setClickable(true);
		btnD.setClickable(true);

		selected_ans = 0;
		actual_ans = 0;

		// The previous player is released before a new one replaces it; on completion the player
		// is stopped.
		if (mediaPlayer != null)
			mediaPlayer.release();
		mediaPlayer = new MediaPlayer();
		mediaPlayer
				.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					public void onCompletion(MediaPlayer mp) {
						mediaPlayer.stop();
					}
				});

		dba.open();
		try {
			// Columns are read by position: 1 is the title, 2 the correct choice 1 to 4 as text, 3
			// an asset path for the image.
			Cursor c = dba.getQuestionInfo(counter);
			c.moveToFirst();

			if (c.getCount() > 0) {
				title = c.getString(1);
				actual_ans = Integer.parseInt(c.getString(2));
				image = c.getString(3);

				txtQuestionTitle.setText(title);
				// The image comes from the app's assets and is set as the view's background, not
				// its image content.
				InputStream imageStream = getAssets().open(image);
				imgQuestionImage.setBackgroundDrawable(Drawable.createFromStream(
								imageStream, null));
				imageStream.close();
			}

			c.close();
			// The clip is named from the question number, so question 21 looks for 21.mp3; this
			// runs even when no row was found.
			downloadSound(counter + ".mp3");
		} catch (Exception e) {
			e.printStackTrace();
		}
		dba.close();
	}

	public void downloadSound(String filename) {
		int showNoInternet = 0;

		File f1 = new File(Environment.getExternalStorageDirectory()
				+ "/QuizApp1/" + filename);
		// A file already under /QuizApp1 on external storage is reused. Otherwise it is fetched in
		// the background, and sound_file is set only when that succeeds.
		if (f1.exists() == true) {
			sound_file = filename;
		} else if (isInternetPresent == true) {
			new SoundDownload().execute(filename);
		} else {
			showNoInternet = 1;
		}

		// The notice appears only when the clip is absent and no connection was seen at onCreate.
		if (showNoInternet == 1)
			showAlertDialog(this, "No Internet Connection",
					"You don't have internet connection to download sound file.",
					false);
	}

	MediaPlayer mediaPlayer;

	/**
	 * Each call makes a fresh player for the clip under /QuizApp1 and prepares it synchronously
	 * before starting; errors are only logged.
	 */
	void playFile(String filename) {
		if (mediaPlayer != null)
			mediaPlayer.release();
		mediaPlayer = new MediaPlayer();

		try {
			Log.e("", "file name which is playing currently : " + filename);
			mediaPlayer.setDataSource(Environment.getExternalStorageDirectory()
					+ "/QuizApp1/" + filename);

			mediaPlayer.prepare();
			try {
				mediaPlayer.start();
			} catch (IllegalStateException e) {
				mediaPlayer.pause();
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Streams the clip over HTTP GET into /QuizApp1 on external storage in 1 KB chunks, creating
	 * the folder first if it is missing; both streams are closed in finally whatever happens.
	 */
	public void download_file(String file_name) throws IOException {
		File file = new File(Environment.getExternalStorageDirectory()
				+ "/QuizApp1", file_name);
		FileOutputStream fileOutput = null;
		InputStream inputStream = null;

		try {
			URL url = new URL("http://www.quiz-audio.example/sound_n1/" + file_name);
			HttpURLConnection urlConnection = (HttpURLConnection) url
					.openConnection();
			urlConnection.setRequestMethod("GET");
			urlConnection.connect();

			File direct = new File(Environment.getExternalStorageDirectory()
					+ "/QuizApp1");
			if (!direct.exists()) {
				direct.mkdir();
			}

			fileOutput = new FileOutputStream(file);

			inputStream = urlConnection.getInputStream();

			byte[] buffer = new byte[1024];
			int bufferLength = 0;
			while ((bufferLength = inputStream.read(buffer)) > 0) {
				fileOutput.write(buffer, 0, bufferLength);
			}
			fileOutput.flush();

			urlConnection.disconnect();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			// An error answer or a broken transfer leaves no file, so a later visit fetches it again.
			file.delete();
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			// Other exceptions are logged and passed on, so SoundDownload reports failure.
			throw e;
		} finally {
			if (inputStream != null)
				inputStream.close();
			if (fileOutput != null)
				fileOutput.close();
		}
	}

	/**
	 * Builds a modal message with one OK button whose handler does nothing beyond the default
	 * dismissal.
	 */
	public void showAlertDialog(Context context, String title, String message,
			Boolean status) {
		AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		alertDialog.setTitle(title);
		alertDialog.setMessage(message);

		// Setting OK Button
		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});

		// Showing Alert Message
		alertDialog.show();
	}

	@Override
	public void onClick(View v) {
		// Play uses the current sound_file, which is set only once this question's clip is on
		// disk.
		if (v == btnPlay) {
			playFile(sound_file);
		} else if (v == btnNext) {
			Log.e("counter", counter + "");
			Log.e("fix", fix + "");
			Log.e("counter < (fix + 9) = ", (counter < (fix + 9)) + "");

			// With fix 21, Next moves counter from 21 up to 30; pressing Next on 30 fails the test
			// because 30 < 30 is false, and Result opens instead.
			if (counter < (fix + 9)) {
				counter++;
				flag = true;
				setQuestion(counter);
			} else {
				btnNext.setVisibility(View.GONE);
				Intent next = new Intent(Quiz.this, Result.class);
				Bundle b = new Bundle();
				b.putInt("result", result);
				next.putExtras(b);
				// The score goes to Result under the "result" key, with request code 1.
				startActivityForResult(next, 1);
			}
		} else if (v == btnA) {
			// The flag check lets only the first answer tap on a question count, even though a
			// correct answer leaves the buttons clickable.
			if (flag) {
				flag = false;
				selected_ans = 1;
				checkAnswer(selected_ans);
			}
		} else if (v == btnB) {
			if (flag) {
				flag = false;
				selected_ans = 2;
				checkAnswer(selected_ans);
			}
		} else if (v == btnC) {
			if (flag) {
				flag = false;
				selected_ans = 3;
				checkAnswer(selected_ans);
			}
		} else if (v == btnD) {
			if (flag) {
				flag = false;
				selected_ans = 4;
				checkAnswer(selected_ans);
			}
		}
	}

	/**
	 * A correct choice adds one to result and colors that button, while a wrong one goes to
	 * setWrongAnswer; both reveal Next.
	 */
	private void checkAnswer(int selected_ans) {
		if (actual_ans == selected_ans) {
			result++;
			setCorrectAnswer(selected_ans);
			btnNext.setVisibility(View.VISIBLE);
		} else {
			btnNext.setVisibility(View.VISIBLE);
			setWrongAnswer(selected_ans);
		}
	}

	/**
	 * Colors the button for choice 1 to 4; any other value, such as 0 when no row was read,
	 * changes nothing.
	 */
	private void setCorrectAnswer(int selected_ans) {
		if (selected_ans == 1) {
			btnA.setBackgroundResource(R.drawable.button_1_correct);
		} else if (selected_ans == 2) {
			btnB.setBackgroundResource(R.drawable.button_2_correct);
		} else if (selected_ans == 3) {
			btnC.setBackgroundResource(R.drawable.button_3_correct);
		} else if (selected_ans == 4) {
			btnD.setBackgroundResource(R.drawable.button_4_correct);
		}
	}

	private void setWrongAnswer(int selected_ans) {
		if (selected_ans == 1) {
			btnA.setBackgroundResource(R.drawable.button_1_wrong);
		} else if (selected_ans == 2) {
			btnB.setBackgroundResource(R.drawable.button_2_wrong);
		} else if (selected_ans == 3) {
			btnC.setBackgroundResource(R.drawable.button_3_wrong);
		} else if (selected_ans == 4) {
			btnD.setBackgroundResource(R.drawable.button_4_wrong);
		}

		// After marking the wrong choice, the right one is colored too, and all four buttons stop
		// taking clicks until setQuestion restores them.
		setCorrectAnswer(actual_ans);

		btnA.setClickable(false);
		btnB.setClickable(false);
		btnC.setClickable(false);
		btnD.setClickable(false);
	}

	/**
	 * Downloads one clip off the main thread behind a progress dialog that cannot be cancelled,
	 * then records the file name for Play on success.
	 */
	public class SoundDownload extends AsyncTask<String, Void, Boolean> {
		ProgressDialog pd1;
		String filename = "";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd1 = ProgressDialog.show(Quiz.this, "", "Loading ...", true,
					false);
			pd1.show();
		}

		@Override
		protected Boolean doInBackground(String... params) {
			Boolean result = false;
			try {
				filename = params[0];
				download_file(filename);
				result = true;
			} catch (Exception e) {
				result = false;
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			pd1.dismiss();

			try {
				if (result == true) {
					sound_file = filename;
				} else {
					Toast.makeText(Quiz.this,
							"Please check your internet connection!!",
							Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.e("Error", e.toString());
			}
		}
	}

	// Adview
	private AdView adView;
}
