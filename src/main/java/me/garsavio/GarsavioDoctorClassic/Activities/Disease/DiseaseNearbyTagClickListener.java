/*
 * Click listener tied to one tag; it opens the nearby doctors screen for that tag.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class DiseaseNearbyTagClickListener implements View.OnClickListener {
	final DiseaseNearbyActivity activity;
	final String tag;
	final int mode;

	DiseaseNearbyTagClickListener(DiseaseNearbyActivity act, String t, int m) {
		activity = act;
		tag = t;
		mode = m;
	}

	public final void onClick(View v) {
		// Mode 0 passes true as the flag, and every other mode passes false.
		ActivityLauncher.startDiseaseDoctorsNearby(activity, tag, mode == 0);
	}
}
