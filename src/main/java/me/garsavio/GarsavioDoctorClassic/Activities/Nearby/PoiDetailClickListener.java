/*
 * Click handler that toggles the map on the place detail screen through
 * PoiDetailActivity.toggleMap.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Nearby;

import android.view.View;

final class PoiDetailClickListener implements View.OnClickListener {
	final PoiDetailActivity activity;
	
	PoiDetailClickListener(PoiDetailActivity a) {
		this.activity = a;
	}

	@Override
	public final void onClick(View v) {
		PoiDetailActivity.toggleMap(activity);
	}
}
