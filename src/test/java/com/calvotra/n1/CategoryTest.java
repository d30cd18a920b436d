/*
 * Checks that Category lists ten rows, one per block of ten, and that tapping a row starts Quiz
 * with its label as the "category" extra.
 */
package com.calvotra.n1;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

	@Test
	public void rowsOpenQuizForTheirBlock() {
		Category category = Robolectric.setupActivity(Category.class);
		LinearLayout rows = category.findViewById(R.id.lnrCategory);
		assertEquals(10, rows.getChildCount());
		for (int i = 0; i < 10; i++) {
			TextView label = rows.getChildAt(i).findViewById(R.id.catebory_row_txtTitle);
			// Row i spans i*10+1 to i*10+10, so row 1 reads "Listing 11-20", the label expected
			// after the click.
			assertEquals("Listing " + (i * 10 + 1) + "-" + (i * 10 + 10), label.getText().toString());
		}

		rows.getChildAt(1).performClick();
		Intent next = shadowOf(category).getNextStartedActivity();
		assertEquals(Quiz.class.getName(), next.getComponent().getClassName());
		assertEquals("Listing 11-20", next.getStringExtra("category"));
	}
}
