/*
 * Collect button handler: it shows dialog 1 before calling collect(), so the dialog is already up
 * when collect() runs.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Nearby;

import android.view.View;

final class PoiCollectClickListener implements View.OnClickListener {
	final PoiDetailActivity activity;
	
	PoiCollectClickListener(PoiDetailActivity a) {
		this.activity = a;
	}

	@Override
	public final void onClick(View v) {
		activity.showDialog(1);
		activity.collect();
	}
}
