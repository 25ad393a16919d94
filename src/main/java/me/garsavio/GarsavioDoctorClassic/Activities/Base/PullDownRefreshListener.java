/*
 * A retry restarts from the first item with the full loading state, the same call onCreate uses
 * for the first load.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Base;

import me.garsavio.GarsavioDoctorClassic.View.RefreshListener2;

final class PullDownRefreshListener implements RefreshListener2
{
	
	final RefreshableNLoadMoreListActivity activity;

	PullDownRefreshListener(RefreshableNLoadMoreListActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onRetry() {
		activity.loadData(false, false);
	}
}
