/*
 * Retry hook that reloads the problem detail through the activity with false, unlike
 * LoginRefreshListener's pull-to-refresh, which passes true.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import me.garsavio.GarsavioDoctorClassic.View.RefreshListener2;

final class ActivityRefreshListener implements RefreshListener2 {
	@Override
	public final void onRetry() {
		this.activity.loadProblemDetail(false);
	}

	ActivityRefreshListener(AskDoctorProblemActivity activity) {
		this.activity = activity;
	}

	final AskDoctorProblemActivity activity;
}
