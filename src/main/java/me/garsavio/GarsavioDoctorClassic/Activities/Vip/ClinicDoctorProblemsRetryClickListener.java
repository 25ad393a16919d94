/*
 * Click handler that passes the owning activity to the static
 * ClinicDoctorProblemsActivity.showClinicDoctors.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

final class ClinicDoctorProblemsRetryClickListener implements View.OnClickListener {
	final ClinicDoctorProblemsActivity activity;

	ClinicDoctorProblemsRetryClickListener(ClinicDoctorProblemsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		ClinicDoctorProblemsActivity.showClinicDoctors(this.activity);
	}
}
