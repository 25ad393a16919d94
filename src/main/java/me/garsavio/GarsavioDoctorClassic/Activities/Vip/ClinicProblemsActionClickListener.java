/*
 * Click handler that calls openDoctorList on ClinicProblemsActivity, whichever view was clicked.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

final class ClinicProblemsActionClickListener
        implements View.OnClickListener {

	ClinicProblemsActionClickListener(ClinicProblemsActivity clinicProblemsActivity) {
		this.activity = clinicProblemsActivity;
	}
    final ClinicProblemsActivity activity;

	@Override
    public void onClick(View view) {
		activity.openDoctorList();
	}
}
