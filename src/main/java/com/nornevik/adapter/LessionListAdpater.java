/*
 * Renders lesson rows from a caller-owned list and labels each row as free or paid unless the
 * purchase flag says the user has bought. The flag is read from the private "purshace_pref"
 * preferences under TAG.QUIZPERFERENCE, defaulting to "0".
 */
package com.nornevik.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvotra.n1.R;
import com.nornevik.Singleton.TAG;
import com.nornevik.model.LessionListModel;

import java.util.ArrayList;

public class LessionListAdpater extends BaseAdapter {
    public Context mcontext;
    public ArrayList<LessionListModel> lessionlistmodel;
    LessionListModel lession_model;
    /**
     * Static, so each new adapter replaces the shared instance for all adapters.
     */
    private static SharedPreferences settings;
    final String PREFS_NAME_BUY = "purshace_pref";
    public LessionListAdpater(Context context, ArrayList<LessionListModel> lession_list_model) {

        this.mcontext = context;
        this.lessionlistmodel = lession_list_model;
        settings = this.mcontext.getSharedPreferences(PREFS_NAME_BUY, Context.MODE_PRIVATE);
    }


    @Override
    public int getCount() {
        return lessionlistmodel.size();
    }

    @Override
    public Object getItem(int i) {
        // This returns the index rather than the model, so callers read rows from their own list.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        // Read on every row, so a changed flag appears at the next redraw.
        String flgPurchase = settings.getString(TAG.QUIZPERFERENCE, "0");
        // A new view is inflated on each call, and the recycled view passed in is ignored.
        view = ((LayoutInflater) mcontext.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.lession_list_view, null);

        TextView lesson_name = view.findViewById(R.id.lession_name);
        TextView lession_paid = view.findViewById(R.id.lession_paid);


        lession_model = lessionlistmodel.get(position);
        lesson_name.setText(lession_model.getLession_name());
        // Purchased users see no free/paid label
        if (flgPurchase.equals("1")) {
            lession_paid.setText("");
        } else {
            // Paid code "0" shows the free string and "1" the paid string. Any other value, such
            // as "3", shows blank.
            if (lession_model.getLession_paid().equals("0")) {
                lession_paid.setText(mcontext.getResources().getString(R.string.free_lession));
            } else if (lession_model.getLession_paid().equals("1")) {
                lession_paid.setText(mcontext.getResources().getString(R.string.paid_lession));
            } else {
                lession_paid.setText("");
            }
        }

        return view;
    }


}
