/*
 * Click listener that opens the second nearby-POI screen type from the nearby-disease activity,
 * whichever view was clicked.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class DiseaseNearbyRefreshListener implements View.OnClickListener {
	final DiseaseNearbyActivity activity;

	DiseaseNearbyRefreshListener(DiseaseNearbyActivity act) {
		activity = act;
	}

	public final void onClick(View v) {
		ActivityLauncher.startNearbyPoiType2(activity);
	}
}
