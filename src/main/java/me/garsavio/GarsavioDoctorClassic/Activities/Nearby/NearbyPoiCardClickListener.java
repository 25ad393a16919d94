/*
 * Click handler for a place's popup card on the map. It removes the popup view from the map, then
 * opens that place's detail through NearbyPoiActivity.showPoiDetail.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Nearby;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.f.Place;

final class NearbyPoiCardClickListener implements View.OnClickListener {
	final Place poi;
	final NearbyPoiActivity activity;
	
	NearbyPoiCardClickListener(NearbyPoiActivity a, Place place) {
		this.activity = a;
		this.poi = place;
	}

	@Override
	public final void onClick(View view) {
		activity.mapView.removeView(activity.popupView);
		
		NearbyPoiActivity.showPoiDetail(activity, poi);
	}
}
