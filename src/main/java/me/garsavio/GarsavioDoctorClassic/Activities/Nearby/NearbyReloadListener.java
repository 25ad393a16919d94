/*
 * Retry handler for the nearby places list. It sets the activity's loc flag to false, restarts the
 * application's map manager and shows the list loading state again.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Nearby;

import me.garsavio.GarsavioDoctorClassic.GarsavioDoctor;
import me.garsavio.GarsavioDoctorClassic.View.RefreshListener2;

final class NearbyReloadListener implements RefreshListener2 {
	final NearbyPoiActivity activity;
	
	NearbyReloadListener(NearbyPoiActivity a) {
		this.activity = a;
	}

	@Override
	public final void onRetry() {
		activity.loc = false;
		((GarsavioDoctor) activity.getApplication()).getMapManager().start();
		activity.showListLoading();
	}
}
