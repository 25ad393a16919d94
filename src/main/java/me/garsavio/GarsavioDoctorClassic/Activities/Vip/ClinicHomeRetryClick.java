/*
 * Click handler that does the same as ClinicHomeReloadClick: it opens dialog 6 before
 * collectDoctor, because the collect failure path dismisses that dialog without a guard.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

final class ClinicHomeRetryClick
        implements View.OnClickListener {

	ClinicHomeRetryClick(ClinicHomeActivity clinicHomeActivity) {
		this.activity = clinicHomeActivity;
	}
    final ClinicHomeActivity activity;

	@Override
    public void onClick(View v) {
		this.activity.showDialog(6);
		ClinicHomeActivity.collectDoctor(this.activity);
	}
}
