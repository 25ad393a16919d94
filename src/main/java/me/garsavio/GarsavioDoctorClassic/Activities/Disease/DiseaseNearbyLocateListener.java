/*
 * Click listener that opens the first nearby-POI screen type from the nearby-disease activity; it
 * reads nothing from the clicked view.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class DiseaseNearbyLocateListener implements View.OnClickListener {
	final DiseaseNearbyActivity activity;

	DiseaseNearbyLocateListener(DiseaseNearbyActivity act) {
		activity = act;
	}

	public final void onClick(View v) {
		ActivityLauncher.startNearbyPoiType1(activity);
	}
}
