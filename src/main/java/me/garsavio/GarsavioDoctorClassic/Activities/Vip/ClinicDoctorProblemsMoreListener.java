/*
 * Retry listener for the latest list. Its onRetry reruns loadLatestProblems(false, true), the same
 * call a pull refresh makes.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import me.garsavio.GarsavioDoctorClassic.View.RefreshListener2;

final class ClinicDoctorProblemsMoreListener implements RefreshListener2 {
	final ClinicDoctorProblemsActivity activity;

	ClinicDoctorProblemsMoreListener(ClinicDoctorProblemsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRetry() {
		this.activity.loadLatestProblems(false, true);
	}
}
