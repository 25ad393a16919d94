/*
 * Retry listener for the favor list. Its onRetry reruns loadFavorProblems(false, true), the same
 * call a pull refresh makes.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import me.garsavio.GarsavioDoctorClassic.View.RefreshListener2;

final class ClinicDoctorProblemsLoadMoreListener implements RefreshListener2 {
	final ClinicDoctorProblemsActivity activity;

	ClinicDoctorProblemsLoadMoreListener(ClinicDoctorProblemsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRetry() {
		this.activity.loadFavorProblems(false, true);
	}
}
