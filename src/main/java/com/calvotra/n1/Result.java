package com.calvotra.n1;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows the score that Quiz or Scripts hands on under "result".
 */
public class Result extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_result);

		int result = getIntent().getIntExtra("result", 0);
		((TextView) findViewById(R.id.txtResult)).setText("Score: " + result);
	}
}
