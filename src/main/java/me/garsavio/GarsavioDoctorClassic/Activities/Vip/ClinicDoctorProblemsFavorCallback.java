/*
 * Handles a page of the favor problem list for ClinicDoctorProblemsActivity, where loadMore
 * chooses between replacing favorProblems and appending to it. Success updates favorHasMore,
 * rebinds the list in FAVOR mode and ends both the refresh and load-more animations. Failure shows
 * an error state on a first load, but only a toast on a load-more, leaving the items already shown
 * in place.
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

final class ClinicDoctorProblemsFavorCallback implements ResponseListener {
	final ClinicDoctorProblemsActivity activity;
	final boolean loadMore;

	ClinicDoctorProblemsFavorCallback(ClinicDoctorProblemsActivity activity, boolean more) {
		this.activity = activity;
		this.loadMore = more;
	}

	@Override
	public final void onError(ApiRequest request, Exception exc) {
		if (!this.loadMore) {
			this.activity.favorList.setStateWithResId(LoadState.ERROR, R.string.list_history_failed);
		} else {
			Toast.makeText(this.activity, R.string.default_network_error, Toast.LENGTH_SHORT).show();
			((ProblemListAdapter3) this.activity.favorList.getListView()
					.getAdapter()).setSelectable(false);
			this.activity.favorList.getListView().requestLayout();
		}
		this.activity.favorList.getListView().finishRefresh();
		this.activity.favorList.getListView().stopLoadMore();
	}

	@Override
	public final void onResult(ApiRequest request, ApiResult result) {
		ArrayList list = (ArrayList) result.getData();
		if (list == null) {
			onError(request, null);
		} else {
			// Exactly 21 items means more remain: the item at index 20 is removed and 20 are kept.
			// A page of, for example, 9 items disables pull-load.
			this.activity.favorHasMore = list.size() == 21;
			if (this.activity.favorHasMore) {
				list.remove(20);
			} else {
				this.activity.favorList.getListView().setPullLoadEnabled(false);
			}
			if (!this.loadMore) {
				this.activity.favorProblems = list;
			} else if (this.activity.favorProblems != null) {
				this.activity.favorProblems.addAll(list);
			}
			this.activity.bindProblemList(ClinicDoctorProblemsLoadMode.FAVOR);
			this.activity.favorList.getListView().finishRefresh();
			this.activity.favorList.getListView().stopLoadMore();
		}
	}
}
