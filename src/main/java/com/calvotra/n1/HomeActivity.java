/*
 * Shows the start screen with an options menu from R.menu.home, and its start button opens
 * Category.
 */
package com.calvotra.n1;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;

public class HomeActivity extends Activity implements View.OnClickListener {

	Button home_btnStart;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);

		home_btnStart = findViewById(R.id.home_btnStart);
		home_btnStart.setOnClickListener(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.home, menu);
		return true;
	}

	/**
	 * Only the start button sets an intent, so a click from any other view leaves next null and
	 * starts nothing; reorder-to-front reuses a running Category.
	 */
	@Override
	public void onClick(View v) {
		Intent next = null;
		if (v == home_btnStart)
			next = new Intent(HomeActivity.this, Category.class);

		if (next != null) {
			next.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(next);
		}
	}
}
