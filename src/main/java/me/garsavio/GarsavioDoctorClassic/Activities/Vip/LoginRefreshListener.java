/*
 * Pull-to-refresh hook: a refresh reloads the problem detail with true, and load-more does
 * nothing.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import me.garsavio.GarsavioDoctorClassic.View.RefreshListener;

final class LoginRefreshListener implements RefreshListener {
	@Override
	public final void onLoadMore() {
	}

	@Override
	public final void onRefresh() {
		this.activity.loadProblemDetail(true);
	}

	LoginRefreshListener(AskDoctorProblemActivity activity) {
		this.activity = activity;
	}

	final AskDoctorProblemActivity activity;
}
