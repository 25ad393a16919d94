/*
 * Maps list gestures to loadProblems for the selected tab: load-more passes true then false, and
 * pull-to-refresh passes false then true.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import me.garsavio.GarsavioDoctorClassic.View.RefreshListener;

final class ClinicProblemsPagingListener
        implements RefreshListener {

	ClinicProblemsPagingListener(ClinicProblemsActivity clinicProblemsActivity) {
		this.activity = clinicProblemsActivity;
	}
    final ClinicProblemsActivity activity;

	@Override
    public void onLoadMore() {
		this.activity.loadProblems(true, false, this.activity.selectedTab);
	}

	@Override
    public void onRefresh() {
		this.activity.loadProblems(false, true, this.activity.selectedTab);
	}
}
