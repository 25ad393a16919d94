/*
 * Handles the response to one page request from RefreshableNLoadMoreListActivity. isLoadMore
 * decides whether the results replace the shared items list or are appended to it. On success it
 * passes the full list to onDataLoaded, rebuilds the adapter's single section, sets the idle or
 * empty state, allows pull-to-load only after a full page and ends the matching animation.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Base;

import android.widget.Toast;

import java.util.List;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.LoadState;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

/**
 * 列表加载回调
 *
 */
final class ListLoadCallback implements ResponseListener{
	
	final RefreshableNLoadMoreListActivity activity;
	
	/**
	 * Set from createCallback as start > 0, so only requests past the first item append.
	 */
	private boolean isLoadMore = false;
	
	
	
	public ListLoadCallback(
			RefreshableNLoadMoreListActivity activity,
			boolean isLoadMore) {
		super();
		this.activity = activity;
		this.isLoadMore = isLoadMore;
	}



	@Override
	public final void onError(ApiRequest request, Exception error) {
		if (!isLoadMore) {
			// A failed first load or refresh replaces the list with the error state; a failed
			// load-more keeps the shown items and only toasts.
			activity.refreshView.setStateWithResId(LoadState.ERROR, R.string.list_history_failed);
		} 
		else {
			Toast.makeText(activity, R.string.list_history_failed, Toast.LENGTH_SHORT).show();
		}
		activity.adapter.setSelectable(false);
		activity.refreshView.getListView().finishRefresh();
		activity.refreshView.getListView().stopLoadMore();
	}

	@Override
	public final void onResult(ApiRequest request, ApiResult result) {
		// The result data must be a List. Any other type throws ClassCastException, and null fails
		// at addAll.
		List data = (List) result.getData();
		
		RefreshableNLoadMoreListActivity.onDataPrepared();
		
		if (!isLoadMore) {
			activity.items.clear();
			activity.items.addAll(data);
		} else {
			activity.items.addAll(data);
		}
		
		// Subclasses receive the whole accumulated list, not just the new page.
		activity.onDataLoaded(activity.items);

		// The check uses the total, so a load-more that returns nothing keeps the existing rows in
		// the idle state.
		if (activity.items.size() > 0) {
			activity.refreshView.setState(LoadState.IDLE);
			
			activity.adapter.clearSections();
			activity.adapter.addSection("", activity.items);
			
		} else {
			activity.refreshView.setStateWithResId(LoadState.EMPTY, R.string.no_content);
		}

		// 不足一页时不再允许上拉加载更多
		if (data.size() < 20) {
			activity.adapter.setClickable(false);
			activity.refreshView.getListView().setPullLoadEnabled(false);
		}
		else {
			activity.adapter.setClickable(true);
			activity.refreshView.getListView().setPullLoadEnabled(true);
		}
		activity.adapter.setSelectable(false);
		
		// Only the indicator for this request's mode is stopped here, whereas onError stops both.
		if (!isLoadMore) {
			activity.refreshView.getListView().finishRefresh();
		}
		else {
			activity.refreshView.getListView().stopLoadMore();
		}
		activity.refreshView.getListView().requestLayout();
	}
	
	    
}
