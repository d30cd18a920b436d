/*
 * Reads a JSON asset whose path comes from the FOLDER_NAME and FILENAME extras, then shows the
 * entries of its questions array one at a time as a text line and one button per option. Each tap
 * compares the button text with the entry's answer and moves the shared index current on. It then
 * either rebuilds the screen for the next entry or starts Result with the tally and finishes. A
 * missing asset or malformed JSON ends in a RuntimeException.
 */
package com.nornevik.Activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvotra.n1.R;
import com.calvotra.n1.Result;
import com.nornevik.Singleton.TAG;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * Runs the questions of asset "FOLDER_NAME/FILENAME.json" one at a time and hands the number of
 * right picks to Result under "result".
 */
public class Scripts extends Activity {
    JSONArray questions;
    int current = 0;
    int result = 0;
    TextView script_question;
    LinearLayout script_options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scripts);
        script_question = findViewById(R.id.script_question);
        script_options = findViewById(R.id.script_options);

        String path = getIntent().getStringExtra(TAG.FOLDER_NAME) + "/"
                + getIntent().getStringExtra(TAG.FILENAME) + ".json";
        try {
            InputStream in = getAssets().open(path);
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // stream as one string.
            String json = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            in.close();
            questions = new JSONObject(json).getJSONArray(TAG.QUESTIONSARRAY);
            showQuestion();
        } catch (IOException | JSONException e) {
            throw new RuntimeException(e);
        }
    }

    private void showQuestion() throws JSONException {
        final JSONObject question = questions.getJSONObject(current);
        script_question.setText(question.getString(TAG.QUESTION));
        // Each call appends a fresh set of buttons, so the old set must go first.
        script_options.removeAllViews();
        JSONArray options = question.getJSONArray(TAG.OPTIONS);
        for (int i = 0; i < options.length(); i++) {
            final Button option = new Button(this);
            option.setText(options.getString(i));
            option.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Matching is by exact text: the answer string must equal an option's
                        // label.
                        if (option.getText().toString().equals(question.getString(TAG.ANSWER))) {
                            result++;
                        }
                        // With three entries, taps on entries 0 and 1 show the next one; the tap
                        // on entry 2 makes current 3 and ends the run.
                        if (++current < questions.length()) {
                            showQuestion();
                        } else {
                            Intent next = new Intent(Scripts.this, Result.class);
                            next.putExtra("result", result);
                            startActivity(next);
                            finish();
                        }
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }
            });
            script_options.addView(option);
        }
    }
}
