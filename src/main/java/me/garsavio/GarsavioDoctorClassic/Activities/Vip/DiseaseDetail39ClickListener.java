/*
 * Click listener that starts the type-1 nearby points-of-interest screen from the disease-detail
 * activity it was built with.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class DiseaseDetail39ClickListener implements View.OnClickListener {

	final AskDocNodeDiseaseDetailFor39Activity activity;

	DiseaseDetail39ClickListener(AskDocNodeDiseaseDetailFor39Activity a) {
		super();
		this.activity = a;
	}

	@Override
	public final void onClick(View view) {
		ActivityLauncher.startNearbyPoiType1(this.activity);
	}
}
