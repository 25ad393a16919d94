/*
 * Retry handler that reloads the selected tab with loadProblems(false, false, …); it differs from
 * a pull-to-refresh only in the second flag.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import me.garsavio.GarsavioDoctorClassic.View.RefreshListener2;

final class ClinicProblemsRefreshListener
        implements RefreshListener2 {

	ClinicProblemsRefreshListener(ClinicProblemsActivity clinicProblemsActivity) {
		this.activity = clinicProblemsActivity;
	}
    final ClinicProblemsActivity activity;

	@Override
    public void onRetry() {
		this.activity.loadProblems(false, false, this.activity.selectedTab);
	}
}
