/*
 * Receives one page of clinic problems for ClinicProblemsActivity. The first page replaces
 * activity.problems, and later pages are appended to it. A page of 21 items means more exist: the
 * extra item is dropped and sortByTime is set, otherwise pull-load is switched off. On failure it
 * turns off selection, then shows either the list error state or a toast.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.widget.Toast;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.LoadState;
import me.garsavio.GarsavioDoctorClassic.api.request.ProblemItem;

final class ClinicProblemsLoadCallback
        implements me.garsavio.GarsavioDoctorClassic.network.ResponseListener {

	ClinicProblemsLoadCallback(ClinicProblemsActivity clinicProblemsActivity,
							   boolean morePage) {
		this.activity = clinicProblemsActivity;
		this.loadMore = morePage;
	}
    final ClinicProblemsActivity activity;
    /**
     * Fixed for each request: true for load-more pages, false for first loads, refreshes and
     * retries.
     */
    final boolean loadMore;

	@Override
    public void onError(me.garsavio.GarsavioDoctorClassic.network.ApiRequest request, Exception exception) {
		activity.problemAdapter.setSelectable(false);
		  // A failed first load shows the list error state, while a failed later page keeps the
		  // rows already shown and only shows a toast.
		  if (!this.loadMore) {
			activity.listHelper.setStateWithResId(LoadState.ERROR, R.string.list_history_failed);
        } else {
			Toast.makeText(activity, R.string.default_network_error, Toast.LENGTH_SHORT)
					.show();

			activity.listHelper.getListView().getAdapter();
			activity.listHelper.getListView().requestLayout();
		}

		activity.stopListLoading();
	}

	@Override
    public void onResult(me.garsavio.GarsavioDoctorClassic.network.ApiRequest request,
			me.garsavio.GarsavioDoctorClassic.network.ApiResult result) {
		ArrayList<ProblemItem> problems = (ArrayList<ProblemItem>) result
				.getData();

		if (!this.loadMore) {
			// Tabs are shown for every first load, even when the payload is null.
			activity.showTabs();
		}
		if (problems == null) {
			this.onError(request, null);
        }
		else {
			ClinicProblemsActivity activity = this.activity;
			boolean isSortByTime;
			// One item more than a page means further pages exist
			isSortByTime = (problems.size() == 21);

			activity.sortByTime = isSortByTime;
			if (activity.sortByTime) {
				// Example: 21 items sets sortByTime and removes index 20, leaving 20. A page of 20
				// or fewer items is kept whole, and pull-load is disabled.
				problems.remove(20);
			}
            else {
				activity.listHelper.getListView().setPullLoadEnabled(false);
			}

			if (!loadMore) {
				activity.problems=problems;
			}
			else
			{
				if(problems!=null)
				{
					activity.problems.addAll(problems);
				}
			}


			activity.onProblemsLoaded(loadMore);

			activity.stopListLoading();
		}
	}
}
