/*
 * Builds the listing-choice screen. Each of ten fixed labels is inflated into its own row inside
 * lnrCategory. Tapping a row opens Quiz with that label in the "category" extra, and Quiz matches
 * the label to pick its first question number.
 */
package com.calvotra.n1;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Category extends Activity implements View.OnClickListener{

	private LinearLayout lnrCategory;
	private LayoutInflater linf;
	private String[] category;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_category);
		
		linf = LayoutInflater.from(this);

		// Each label must equal, ignoring case, one that Quiz checks; for example "Listing 21-30"
		// starts Quiz at question 21.
		category = new String[] {
			"Listing 1-10",
			"Listing 11-20",
			"Listing 21-30",
			"Listing 31-40",
			"Listing 41-50",
			"Listing 51-60",
			"Listing 61-70",
			"Listing 71-80",
			"Listing 81-90",
			"Listing 91-100",
		};
		
		lnrCategory = findViewById(R.id.lnrCategory);
		
		lnrCategory.removeAllViews();
	    
	    for (int i = 0; i < category.length; i++) {
	    	row(category[i]);
		}
	}

	private void row(final String category) {
		// Inflated with no parent, so the row joins the screen only through the addView at the end
		// of this method.
		View v = linf.inflate(R.layout.activity_category_row, null);
		TextView txtLabel = v.findViewById(R.id.catebory_row_txtTitle);
		txtLabel.setText(category);
		
		LinearLayout lnrCategoryRow = v.findViewById(R.id.lnrCategoryRow);
		lnrCategoryRow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent next = new Intent(Category.this, Quiz.class);
				Bundle b = new Bundle();
            	b.putString("category", category);
            	// An already running Quiz is brought forward rather than a new one being stacked
            	// on top.
            	next.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                next.putExtras(b);
                startActivity(next);
			}
		});

		lnrCategory.addView(v);
	}

	/**
	 * Rows register their own listeners, so no row click reaches this handler.
	 */
	@Override
	public void onClick(View v) {
	}


}
