/*
 * Click listener that starts the type-1 nearby points-of-interest screen from the disease-detail
 * activity it was built with.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class FirstActionClickListener implements View.OnClickListener {
	final AskDocNodeDiseaseDetailActivity activity;

	FirstActionClickListener(AskDocNodeDiseaseDetailActivity host) {
		super();
		this.activity = host;
	}

	@Override
	public final void onClick(View view) {
		ActivityLauncher.startNearbyPoiType1(this.activity);
	}
}
