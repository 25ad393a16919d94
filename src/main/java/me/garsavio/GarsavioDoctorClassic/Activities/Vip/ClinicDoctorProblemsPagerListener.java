/*
 * Pull listener for the favor problem list. Refresh calls loadFavorProblems(false, true) and
 * load-more calls loadFavorProblems(true, false), the same flag pattern as the latest list.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import me.garsavio.GarsavioDoctorClassic.View.RefreshListener;

final class ClinicDoctorProblemsPagerListener implements RefreshListener {
	final ClinicDoctorProblemsActivity activity;

	ClinicDoctorProblemsPagerListener(ClinicDoctorProblemsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh() {
		this.activity.loadFavorProblems(false, true);
	}

	@Override
	public final void onLoadMore() {
		this.activity.loadFavorProblems(true, false);
	}
}
