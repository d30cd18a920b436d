/*
 * Checks that HomeActivity builds its options menu and that its Start button opens Category.
 */
package com.calvotra.n1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	@Test
	public void startOpensCategory() {
		HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
		// The menu is only shown when onCreateOptionsMenu returns true.
		assertTrue(home.onCreateOptionsMenu(new RoboMenu(home)));

		Button start = home.findViewById(R.id.home_btnStart);
		assertEquals("Start", start.getText().toString());
		start.performClick();

		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(Category.class.getName(), next.getComponent().getClassName());
		// Comparing the whole flag set requires REORDER_TO_FRONT to be the only flag, so an
		// existing Category comes forward instead of a new one stacking.
		assertEquals(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, next.getFlags());
	}
}
