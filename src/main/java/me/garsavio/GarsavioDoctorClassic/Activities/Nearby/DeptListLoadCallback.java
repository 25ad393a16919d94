/*
 * Receives the list response for DeptsOrDoctorListActivity, stores the returned list in the
 * activity's items field and binds it to the loading view's list. When the activity's type is 1 it
 * uses a plain string adapter, and for any other type it uses a doctor adapter. Both paths then
 * set the loading view to idle or empty and finish the pull-to-refresh.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Nearby;

import java.util.List;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.LoadState;
import me.garsavio.GarsavioDoctorClassic.adapter.DoctorListAdapter;
import me.garsavio.GarsavioDoctorClassic.adapter.StringListAdapter;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

final class DeptListLoadCallback implements ResponseListener {
	final DeptsOrDoctorListActivity activity;
	
	DeptListLoadCallback(DeptsOrDoctorListActivity a) {
		this.activity = a;
	}

	@Override
	public final void onError(ApiRequest req, Exception err) {
		// A failed load leaves the list's current adapter in place; only the loading state and the
		// refresh indicator change.
		activity.loadingView.setStateWithResId(LoadState.ERROR, R.string.list_history_failed);
		activity.loadingView.getListView().finishRefresh();
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void onResult(ApiRequest req, ApiResult resp) {
		// The raw cast requires the response data to be a List. It is stored on the activity
		// rather than locally, so the activity's other code reads the same list.
		activity.items = (List) resp.getData();

		boolean needTip;
		StringListAdapter adapter;
		if (activity.type == 1) {
			adapter = new StringListAdapter(activity);
			adapter.addSection("", activity.items);
			activity.loadingView.getListView().setAdapter(adapter);

			needTip = activity.items.size() == 0;
		} else {
			DoctorListAdapter dlAdapter = new DoctorListAdapter(activity);
			dlAdapter.addSection("", activity.items);
			activity.loadingView.getListView().setAdapter(dlAdapter);

			needTip = activity.items.size() == 0;
		}
		
		// An empty result shows the no-content message instead of a blank list.
		if (!needTip) {
			activity.loadingView.setState(LoadState.IDLE);
		} else {
			activity.loadingView.setStateWithResId(LoadState.EMPTY, R.string.no_content);
		}
		
		// This runs on both the empty and the non-empty path, so the refresh indicator stops after
		// every successful load.
		activity.loadingView.getListView().finishRefresh();
	}
}
