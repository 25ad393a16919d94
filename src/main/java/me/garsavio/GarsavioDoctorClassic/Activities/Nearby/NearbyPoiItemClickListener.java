/*
 * Opens the detail screen for the place tapped in the nearby list by looking it up in the
 * activity's poiList.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Nearby;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioDoctorClassic.f.Place;

final class NearbyPoiItemClickListener implements AdapterView.OnItemClickListener {
	final NearbyPoiActivity activity;
	
	NearbyPoiItemClickListener(NearbyPoiActivity a) {
		this.activity = a;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// list positions are offset by one row from the place list
		if (position - 1 < activity.poiList.size()) {
			Place place = (Place) activity.poiList.get(position - 1);
			
			NearbyPoiActivity.showPoiDetail(activity, place);
		}
	}
}
