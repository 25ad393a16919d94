/*
 * Click listener that starts the disease-detail activity's search through onSearchRequested.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

final class SearchClickListener implements View.OnClickListener {
	final AskDocNodeDiseaseDetailActivity activity;

	SearchClickListener(AskDocNodeDiseaseDetailActivity host) {
		super();
		this.activity = host;
	}

	@Override
	public final void onClick(View view) {
		this.activity.onSearchRequested();
	}
}
