/*
 * Uncollect button handler: it shows dialog 2 before calling cancelCollect(), so the dialog is
 * already up when cancelCollect() runs.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Nearby;

import android.view.View;

final class PoiUncollectClickListener implements View.OnClickListener {
	final PoiDetailActivity activity;
	
	PoiUncollectClickListener(PoiDetailActivity a) {
		this.activity = a;
	}

	@Override
	public final void onClick(View v) {
		activity.showDialog(2);
		activity.cancelCollect();
	}
}
