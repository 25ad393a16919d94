/*
 * Click handler that opens the knowledge input search from the nearby places screen, passing the
 * fixed keyword "hospital" to ActivityLauncher.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Nearby;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class NearbyHospitalClickListener implements View.OnClickListener {
	final NearbyPoiActivity activity;
	
	NearbyHospitalClickListener(NearbyPoiActivity a) {
		this.activity = a;
	}

	@Override
	public final void onClick(View v) {
		ActivityLauncher.startInputSearchKnowledge(activity, "hospital");
	}
}
