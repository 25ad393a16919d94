/*
 * Maps list gestures to loadData: a pull-down refresh reloads from the first item in the refresh
 * state, and load-more continues from the current item count.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Base;

import me.garsavio.GarsavioDoctorClassic.View.RefreshListener;

final class ListPullListener implements RefreshListener
{
	
	final RefreshableNLoadMoreListActivity activity;

	ListPullListener(RefreshableNLoadMoreListActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onRefresh() {
		activity.loadData(false, true);
	}

	@Override
	public final void onLoadMore() {
		activity.loadData(true, false);		
	}
}
