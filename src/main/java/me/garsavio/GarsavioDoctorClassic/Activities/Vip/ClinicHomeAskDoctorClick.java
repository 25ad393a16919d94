/*
 * Click handler that forwards every click to ClinicHomeActivity.askDoctor, whichever view was
 * clicked.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

final class ClinicHomeAskDoctorClick
        implements View.OnClickListener {

	ClinicHomeAskDoctorClick(ClinicHomeActivity clinicHomeActivity) {
		this.activity = clinicHomeActivity;
	}
    final ClinicHomeActivity activity;

	@Override
    public void onClick(View v) {
		this.activity.askDoctor();
	}
}
