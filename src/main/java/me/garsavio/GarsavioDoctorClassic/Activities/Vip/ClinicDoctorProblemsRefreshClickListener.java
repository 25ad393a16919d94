/*
 * Click handler that calls the owning activity's askClinicDoctor method, with no other work of its
 * own.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

final class ClinicDoctorProblemsRefreshClickListener implements View.OnClickListener {
	final ClinicDoctorProblemsActivity activity;

	ClinicDoctorProblemsRefreshClickListener(ClinicDoctorProblemsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.askClinicDoctor();
	}
}
