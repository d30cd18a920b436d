// Stand-in for the ad service's banner view, which is not rebuilt here: an empty View that loads
// and shows no ad. Only the members that Quiz calls.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	public void loadAd(AdRequest request) {
	}
}
