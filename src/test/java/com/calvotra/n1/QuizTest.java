/*
 * Drives Quiz under Robolectric with the network off, opening it on a block label through the
 * "category" extra. The tests read button states from the drawable each background was created
 * from, and read the score from result, through the end of a block and the hand-off to Result.
 */
package com.calvotra.n1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

	/**
	 * With no active network a connectivity check reports no connection, so opening Quiz needs no
	 * sound host.
	 */
	@Before
	public void networkOff() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(null);
	}

	static Quiz open(String label) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Quiz.class)
				.putExtra("category", label);
		return Robolectric.buildActivity(Quiz.class, intent).setup().get();
	}

	static String title(Quiz quiz) {
		return ((TextView) quiz.findViewById(R.id.txtQuestionTitle)).getText().toString();
	}

	/**
	 * The resource id a background was inflated from tells plain, correct and wrong states apart,
	 * e.g. button_3 versus button_3_correct.
	 */
	static int background(Quiz quiz, int id) {
		return shadowOf(quiz.findViewById(id).getBackground()).getCreatedFromResId();
	}

	@Test
	public void opensAtTheBlocksFirstQuestion() {
		Quiz quiz = open("Listing 11-20");
		assertEquals("Question 11", title(quiz));
		assertNotNull(quiz.findViewById(R.id.imgQuestionImage).getBackground());
		assertEquals("1", ((Button) quiz.findViewById(R.id.btnA)).getText().toString());
		assertEquals(R.drawable.button_4, background(quiz, R.id.btnD));
		assertEquals(View.GONE, quiz.findViewById(R.id.btnNext).getVisibility());
	}

	@Test
	public void answersAreMarkedAndScoredOnce() {
		// Question 11's right choice is 3, question 12's is 4.
		Quiz quiz = open("Listing 11-20");
		quiz.findViewById(R.id.btnC).performClick();
		assertEquals(R.drawable.button_3_correct, background(quiz, R.id.btnC));
		assertEquals(View.VISIBLE, quiz.findViewById(R.id.btnNext).getVisibility());
		// Tapping an answered question again leaves result at 1, so each question scores once.
		quiz.findViewById(R.id.btnC).performClick();
		assertEquals(1, quiz.result);

		quiz.findViewById(R.id.btnNext).performClick();
		assertEquals(R.drawable.button_3, background(quiz, R.id.btnC));
		quiz.findViewById(R.id.btnA).performClick();
		assertEquals(R.drawable.button_1_wrong, background(quiz, R.id.btnA));
		// A wrong pick marks the chosen button wrong and also reveals the right one.
		assertEquals(R.drawable.button_4_correct, background(quiz, R.id.btnD));
		assertEquals(View.VISIBLE, quiz.findViewById(R.id.btnNext).getVisibility());
		assertEquals(1, quiz.result);
	}

	@Test
	public void nextRunsTheBlockThenResultShowsTheScore() {
		Quiz quiz = open("Listing 11-20");
		int[] buttons = { R.id.btnA, R.id.btnB, R.id.btnC, R.id.btnD };
		for (int number = 11; number <= 20; number++) {
			assertEquals("Question " + number, title(quiz));
			// The right choice of an odd question, a wrong one of an even question.
			int right = (number - 1) % 4;
			quiz.findViewById(buttons[number % 2 == 1 ? right : (right + 1) % 4]).performClick();
			quiz.findViewById(R.id.btnNext).performClick();
		}
		Intent next = shadowOf(quiz).getNextStartedActivity();
		assertEquals(Result.class.getName(), next.getComponent().getClassName());
		assertEquals(5, next.getIntExtra("result", -1));

		Result result = Robolectric.buildActivity(Result.class, next).setup().get();
		assertEquals("Score: 5", ((TextView) result.findViewById(R.id.txtResult)).getText().toString());
	}

	@Test
	public void unknownLabelShowsNoQuestion() {
		Quiz quiz = open("Listing 101-110");
		// A label past the ten blocks shows an empty title and leaves actual_ans at 0.
		assertEquals("", title(quiz));
		assertEquals(0, quiz.actual_ans);
	}
}
