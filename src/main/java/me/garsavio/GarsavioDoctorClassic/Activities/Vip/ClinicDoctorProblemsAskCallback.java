/*
 * Handles a page of the latest problem list for ClinicDoctorProblemsActivity, where loadMore
 * decides whether the page replaces latestProblems or is appended to it. On success it sets
 * latestHasMore, rebinds the list in NEW mode and stops both the refresh and load-more indicators.
 * On failure, a first load shows an error state, while a load-more shows only a toast and keeps
 * the items already shown.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.widget.Toast;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.LoadState;
import me.garsavio.GarsavioDoctorClassic.adapter.ProblemListAdapter3;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

final class ClinicDoctorProblemsAskCallback implements ResponseListener {
	final ClinicDoctorProblemsActivity activity;
	final boolean loadMore;

	ClinicDoctorProblemsAskCallback(ClinicDoctorProblemsActivity activity, boolean more) {
		this.activity = activity;
		this.loadMore = more;
	}

	@Override
	public final void onError(ApiRequest request, Exception exc) {
		if (!this.loadMore) {
			this.activity.latestList.setStateWithResId(LoadState.ERROR, R.string.list_history_failed);
		} else {
			Toast.makeText(this.activity, R.string.default_network_error, Toast.LENGTH_SHORT).show();
			((ProblemListAdapter3) this.activity.latestList.getListView().getAdapter())
					.setSelectable(false);
			this.activity.latestList.getListView().requestLayout();
		}
		this.activity.latestList.getListView().finishRefresh();
		this.activity.latestList.getListView().stopLoadMore();
	}

	@Override
	public final void onResult(ApiRequest request, ApiResult result) {
		ArrayList list = (ArrayList) result.getData();
		if (list == null) {
			onError(request, null);
		} else {
			// Exactly 21 items signals another page: the item at index 20 is removed, so 20 are
			// shown. A shorter page, for example 12 items, turns pull-load off.
			this.activity.latestHasMore = list.size() == 21;
			if (this.activity.latestHasMore) {
				list.remove(20);
			} else {
				this.activity.latestList.getListView().setPullLoadEnabled(false);
			}
			if (!this.loadMore) {
				this.activity.latestProblems = list;
			} else if (this.activity.latestProblems != null) {
				this.activity.latestProblems.addAll(list);
			}
			this.activity.bindProblemList(ClinicDoctorProblemsLoadMode.NEW);
			this.activity.latestList.getListView().finishRefresh();
			this.activity.latestList.getListView().stopLoadMore();
		}
	}
}
