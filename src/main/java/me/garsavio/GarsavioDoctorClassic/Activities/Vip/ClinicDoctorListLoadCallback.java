/*
 * Receives one page of doctors for the tab at index in ClinicDoctorListActivity. The index selects
 * the matching entries in the activity's pullRefreshViews, doctorLists and doctorAdapters, so
 * those three lists must stay aligned. A page is appended to that tab's list, the adapter is
 * rebuilt as one unnamed section, and the view's load state and refresh indicator are updated. A
 * failure marks the tab with an error message.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.LoadState;
import me.garsavio.GarsavioDoctorClassic.View.PullRefreshHelper;
import me.garsavio.GarsavioDoctorClassic.adapter.DoctorListAdapter2;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

final class ClinicDoctorListLoadCallback implements ResponseListener {
	final ClinicDoctorListActivity activity;
	final int index;
	
	ClinicDoctorListLoadCallback(ClinicDoctorListActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public final void onError(ApiRequest request, Exception exc) {
		((PullRefreshHelper) this.activity.pullRefreshViews.get(this.index))
				.setStateWithResId(LoadState.ERROR, R.string.list_history_failed);
		((PullRefreshHelper) this.activity.pullRefreshViews.get(this.index))
				.getListView().finishRefresh();
	}

	@Override
	public final void onResult(ApiRequest request, ApiResult result) {
		ArrayList list = (ArrayList) result.getData();
		if (list == null) {
			onError(request, null);
			return;
		}
		// Exactly 51 items is read as "more to load": the item at index 50 is removed, so 50 are
		// kept. Any other count, for example 30, disables pull-load because the last page has been
		// reached.
		boolean hasMore = list.size() == 51;
		if (hasMore) {
			list.remove(50);
		} else {
			((PullRefreshHelper) this.activity.pullRefreshViews
					.get(this.index)).getListView().setPullLoadEnabled(false);
		}
		((ArrayList) this.activity.doctorLists.get(this.index)).addAll(list);
		((DoctorListAdapter2) this.activity.doctorAdapters.get(this.index)).clearSections();
		((DoctorListAdapter2) this.activity.doctorAdapters.get(this.index)).addSection(
				"", (List) this.activity.doctorLists.get(this.index));
		((DoctorListAdapter2) this.activity.doctorAdapters.get(this.index)).setSelectable(false);
		((BaseAdapter) ((PullRefreshHelper) this.activity.pullRefreshViews
				.get(this.index)).getListView().getAdapter()).notifyDataSetChanged();
		if (((ArrayList) this.activity.doctorLists.get(this.index)).size() == 0) {
			((PullRefreshHelper) this.activity.pullRefreshViews.get(this.index))
					.setStateWithResId(LoadState.EMPTY, R.string.no_content);
		} else {
			((PullRefreshHelper) this.activity.pullRefreshViews.get(this.index))
					.setState(LoadState.IDLE);
		}
		((PullRefreshHelper) this.activity.pullRefreshViews.get(this.index))
				.getListView().finishRefresh();
	}
}
