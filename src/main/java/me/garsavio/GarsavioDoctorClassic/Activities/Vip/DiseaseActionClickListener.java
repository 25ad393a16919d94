/*
 * Click listener that opens the nearby-doctors screen for the stored disease text.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class DiseaseActionClickListener implements View.OnClickListener {
	final int kind;
	final String text;
	final AskDocNodeDiseaseDetailActivity activity;

	DiseaseActionClickListener(AskDocNodeDiseaseDetailActivity activi, String txt, int k) {
		super();
		this.activity = activi;
		this.text = txt;
		this.kind = k;
	}

	@Override
	public final void onClick(View view) {
		// Only kind 0 passes true as the last argument; any other kind passes false.
		ActivityLauncher.startDiseaseDoctorsNearby(this.activity, this.text, this.kind == 0);
	}
}
