/*
 * Builds a list of script quizzes from a numeric range passed in the launching intent, then opens
 * the matching script screen when a row is tapped. The folder-name extra is split into a minimum
 * and a maximum, each number in that range becomes one row, and the adapter shares the same list.
 * For example, folder "4-7" gives rows "Script Quiz 4" to "Script Quiz 7". Tapping the second row
 * sends FILENAME "5" and POSITION "2".
 */
package com.nornevik.Activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.calvotra.n1.R;
import com.nornevik.Singleton.TAG;
import com.nornevik.adapter.LessionListAdpater;
import com.nornevik.model.LessionListModel;

import java.util.ArrayList;

public class Script_quiz_lists extends Activity {
    String TAGS = "com";
    ListView lession_list;
    public  LessionListAdpater lession_Adpater;
    public ArrayList<LessionListModel> lession_model_array;
    String folder_name;
    String position;


    int max_value;
    int min_value;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_scriptlist);
        ((TextView) findViewById(R.id.hader_title)).setText("Script Quiz");
        // Both extras are read without a null check, so the launching intent must carry
        // FOLDER_NAME and POSITION.
        folder_name=getIntent().getExtras().getString(TAG.FOLDER_NAME);
        position=getIntent().getExtras().getString(TAG.POSITION);
        // Folder name holds the quiz range as "min-max"
        String[] min_max=folder_name.split("-");
        // A folder name without "-" leaves one element, so reading index 1 throws. Non-numeric
        // parts throw NumberFormatException.
        min_value=Integer.parseInt(min_max[0]);
        max_value=Integer.parseInt(min_max[1]);

        findViewById(R.id.home).setVisibility(View.INVISIBLE);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();

            }
        });
        lession_list = findViewById(R.id.lession_list);
        lession_model_array = new ArrayList<LessionListModel>();
        // This must run after min_value and max_value are parsed, or the loop sees zeros.
        setmodeldata();
        lession_Adpater = new LessionListAdpater(Script_quiz_lists.this, lession_model_array);
        lession_list.setAdapter(lession_Adpater);

        lession_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Third word of "Script Quiz N" is the script file number
                String[] script_name = lession_model_array.get(position).getLession_name().split(" ");
                Intent inner_data_intent = new Intent(Script_quiz_lists.this, Scripts.class);
                inner_data_intent.putExtra(TAG.FOLDER_NAME, folder_name);
                inner_data_intent.putExtra(TAG.FILENAME, script_name[2]);
                // Here position is the click parameter, which shadows the field. The value is sent
                // 1-based.
                inner_data_intent.putExtra(TAG.POSITION, "" + (position + 1));

                startActivity(inner_data_intent);

            }


        });
    }

    private void setmodeldata() {
        // The range is inclusive. If min exceeds max, no rows are added.
        for (int i = min_value; i <= max_value; i++) {
            LessionListModel llm = new LessionListModel();
            llm.setLession_name("Script Quiz " + i);
            // "3" matches neither "0" nor "1" in the adapter, so these rows show a blank label.
            llm.setLession_paid("3");
            lession_model_array.add(llm);
        }
    }


}
