/*
 * Click listener that starts the type-2 nearby points-of-interest screen from the disease-detail
 * activity it was built with.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class SecondActionClickListener implements View.OnClickListener {
	final AskDocNodeDiseaseDetailActivity activity;

	SecondActionClickListener(AskDocNodeDiseaseDetailActivity host) {
		super();
		this.activity = host;
	}

	@Override
	public final void onClick(View view) {
		ActivityLauncher.startNearbyPoiType2(this.activity);
	}
}
