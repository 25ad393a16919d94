/*
 * Routes taps on the nearby medical resource list to one of two place screens through
 * ActivityLauncher.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Nearby;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class NearbyItemClickListener2 implements AdapterView.OnItemClickListener {
	final NearbyMedicalResourceActivity activity;
	
	NearbyItemClickListener2(NearbyMedicalResourceActivity a) {
		this.activity = a;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Only position 1 opens the type 2 screen; every other position, including 0, opens the
		// type 1 screen.
		if (position == 1) {
			ActivityLauncher.startNearbyPoiType2(activity);
		} else {
			ActivityLauncher.startNearbyPoiType1(activity);
		}
	}
}
