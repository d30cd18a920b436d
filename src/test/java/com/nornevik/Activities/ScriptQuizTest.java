/*
 * Covers the script quiz screens. Script_quiz_lists turns a folder range such as "1-2" into
 * numbered rows and starts Scripts for the tapped one. LessionListAdpater drops its paid label
 * once a purchase flag is saved in shared preferences. Scripts runs file 2 of folder 1-2 and hands
 * the count of right picks to Result.
 */
package com.nornevik.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calvotra.n1.R;
import com.calvotra.n1.Result;
import com.nornevik.Singleton.TAG;
import com.nornevik.adapter.LessionListAdpater;
import com.nornevik.model.LessionListModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ScriptQuizTest {

    /**
     * Builds the list screen through its whole lifecycle for one folder range, which sets the row
     * count: "1-2" gives two rows.
     */
    private static Script_quiz_lists list(String folder) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Script_quiz_lists.class)
                .putExtra(TAG.FOLDER_NAME, folder).putExtra(TAG.POSITION, "1");
        return Robolectric.buildActivity(Script_quiz_lists.class, intent).setup().get();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheRangeAndOpensTheTappedScript() {
        Script_quiz_lists screen = list("1-2");
        assertEquals("Script Quiz", text(screen.getWindow().getDecorView(), R.id.hader_title));
        // The home button is kept out of sight but still laid out, as INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.home).getVisibility());
        ListView rows = screen.findViewById(R.id.lession_list);
        assertEquals(2, rows.getAdapter().getCount());
        for (int i = 0; i < 2; i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            // Rows are numbered from 1, so index 0 reads "Script Quiz 1".
            assertEquals("Script Quiz " + (i + 1), text(row, R.id.lession_name));
            assertEquals("", text(row, R.id.lession_paid));
        }

        // Tapping index 1 sends that row's number "2" as both FILENAME and POSITION, with the
        // folder passed on unchanged.
        shadowOf(rows).performItemClick(1);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Scripts.class.getName(), next.getComponent().getClassName());
        assertEquals("1-2", next.getStringExtra(TAG.FOLDER_NAME));
        assertEquals("2", next.getStringExtra(TAG.FILENAME));
        assertEquals("2", next.getStringExtra(TAG.POSITION));

        screen.findViewById(R.id.back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aRangeWithMinAboveMaxListsNothing() {
        // A minimum above the maximum gives an empty list rather than an error.
        ListView rows = (ListView) list("3-1").findViewById(R.id.lession_list);
        assertEquals(0, rows.getAdapter().getCount());
    }

    @Test
    public void purchaseHidesTheLabels() {
        Context context = RuntimeEnvironment.getApplication();
        ArrayList<LessionListModel> models = new ArrayList<LessionListModel>();
        models.add(new LessionListModel());
        // Paid value "0" shows "Free" until QUIZPERFERENCE is saved as "1" in purshace_pref.
        models.get(0).setLession_paid("0");
        LessionListAdpater adapter = new LessionListAdpater(context, models);
        assertEquals("Free", text(adapter.getView(0, null, null), R.id.lession_paid));

        context.getSharedPreferences("purshace_pref", Context.MODE_PRIVATE).edit()
                .putString(TAG.QUIZPERFERENCE, "1").commit();
        // The adapter was built before the commit, so the flag is read when a row is bound, not
        // only at construction.
        assertEquals("", text(adapter.getView(0, null, null), R.id.lession_paid));
    }

    @Test
    public void scriptRunsItsQuestionsThenHandsTheScoreToResult() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Scripts.class)
                .putExtra(TAG.FOLDER_NAME, "1-2").putExtra(TAG.FILENAME, "2").putExtra(TAG.POSITION, "2");
        Scripts scripts = Robolectric.buildActivity(Scripts.class, intent).setup().get();
        LinearLayout options = scripts.findViewById(R.id.script_options);
        assertEquals("Which symbol starts a comment in a shell script?",
                text(scripts.getWindow().getDecorView(), R.id.script_question));
        // Child 1 is the second option, here the right answer to the first question.
        assertEquals("#", ((Button) options.getChildAt(1)).getText().toString());
        // Right, wrong, right: the options are rebuilt for each question.
        for (int pick : new int[] { 1, 2, 1 }) {
            // Three children before every tap shows the previous question's buttons were removed,
            // not added to.
            assertEquals(3, options.getChildCount());
            options.getChildAt(pick).performClick();
        }
        Intent next = shadowOf(scripts).getNextStartedActivity();
        assertEquals(Result.class.getName(), next.getComponent().getClassName());
        // Picks 1, 2, 1 are right, wrong, right, so two of the three questions score.
        assertEquals(2, next.getIntExtra("result", -1));
    }
}
