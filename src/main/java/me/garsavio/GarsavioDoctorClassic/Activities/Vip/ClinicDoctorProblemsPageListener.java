/*
 * Pull listener for the latest problem list. Refresh calls loadLatestProblems(false, true) and
 * load-more calls loadLatestProblems(true, false), so the first flag marks a load-more.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import me.garsavio.GarsavioDoctorClassic.View.RefreshListener;

final class ClinicDoctorProblemsPageListener implements RefreshListener {
	final ClinicDoctorProblemsActivity activity;

	ClinicDoctorProblemsPageListener(ClinicDoctorProblemsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh() {
		this.activity.loadLatestProblems(false, true);
	}

	@Override
	public final void onLoadMore() {
		this.activity.loadLatestProblems(true, false);
	}
}
