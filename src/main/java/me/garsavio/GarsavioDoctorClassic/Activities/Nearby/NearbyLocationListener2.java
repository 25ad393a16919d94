package me.garsavio.GarsavioDoctorClassic.Activities.Nearby;

import android.location.Location;

import com.baidu.mapapi.LocationListener;

/**
 * Records each location fix and starts a POI search when none is running.
 */
final class NearbyLocationListener2 implements LocationListener {
	final NearbyPoiActivity activity;

	NearbyLocationListener2(NearbyPoiActivity a) {
		this.activity = a;
	}

	@Override
	public final void onLocationChanged(Location loc) {
		// Null fixes are ignored, so loc stays false until a real fix arrives.
		if (loc != null) {
			activity.lat = loc.getLatitude();
			activity.lon = loc.getLongitude();

			activity.loc = true;
			// The loading flag stops overlapping searches when several fixes arrive quickly.
			if (!activity.loading) {
				activity.searchPoi();
			}
		}
	}
}
