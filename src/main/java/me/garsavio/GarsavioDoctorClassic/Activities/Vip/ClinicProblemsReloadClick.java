/*
 * Click handler that calls askProblem on ClinicProblemsActivity, whichever view was clicked.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

final class ClinicProblemsReloadClick
        implements View.OnClickListener {

	ClinicProblemsReloadClick(ClinicProblemsActivity clinicProblemsActivity) {
		this.activity =clinicProblemsActivity;
	}
    final ClinicProblemsActivity activity;

	@Override
    public void onClick(View v) {
		this.activity.askProblem();
	}
}
