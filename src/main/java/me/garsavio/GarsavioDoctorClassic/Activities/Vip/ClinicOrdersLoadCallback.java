/*
 * Receives the clinic order list for ClinicOrdersListActivity and loads it into the list view's
 * ClinicOrderAdapter. On success it swaps the adapter's content for one unnamed section of orders,
 * notifies the list, and sets the pull helper to IDLE or EMPTY. On failure or a null list it sets
 * ERROR and shows a toast. Both paths end the refresh with finishRefresh.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.widget.BaseAdapter;
import android.widget.Toast;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.LoadState;
import me.garsavio.GarsavioDoctorClassic.adapter.ClinicOrderAdapter;
import me.garsavio.GarsavioDoctorClassic.api.request.ClinicItem;

final class ClinicOrdersLoadCallback
        implements me.garsavio.GarsavioDoctorClassic.network.ResponseListener {

	ClinicOrdersLoadCallback(
			ClinicOrdersListActivity clinicOrdersListActivity) {
		this.activity = clinicOrdersListActivity;
	}

    final ClinicOrdersListActivity activity;

	@Override
    public void onError(me.garsavio.GarsavioDoctorClassic.network.ApiRequest request, Exception exception) {
		activity.pullHelper.setStateWithResId(LoadState.ERROR, R.string.list_history_failed);
        // A null exception means the reply carried no list, so the default network message is
        // shown.
        if(exception == null) {
			Toast.makeText(activity, R.string.default_network_error, Toast.LENGTH_SHORT)
					.show();
		} else {
			Toast.makeText(activity, exception.toString(), Toast.LENGTH_SHORT).show();
		}

		activity.pullHelper.getListView().finishRefresh();
	}

	@Override
    public void onResult(me.garsavio.GarsavioDoctorClassic.network.ApiRequest request, me.garsavio.GarsavioDoctorClassic.network.ApiResult result) {
		// The unchecked cast expects an ArrayList of ClinicItem; a payload of another type throws
		// ClassCastException here.
		ArrayList<ClinicItem> orders = (ArrayList<ClinicItem>) result
				.getData();

		if(orders == null) {
			// onError calls finishRefresh itself, so the refresh also ends on this path.
			onError(request, null);
		} else {
			ClinicOrderAdapter adapter = (ClinicOrderAdapter) (activity
					.pullHelper.getListView().getAdapter());
			// Clearing first makes a refresh replace the previous orders instead of adding to
			// them.
			adapter.clearSections();
			adapter.addSection("", orders);

			((BaseAdapter) (activity.pullHelper.getListView().getAdapter()))
					.notifyDataSetChanged();

			// A non-null list of size 0 shows the no-content message, not the error state.
			if(orders.size() > 0) {
				activity.pullHelper.setState(LoadState.IDLE);
			} else {
				activity.pullHelper.setStateWithResId(LoadState.EMPTY,
						R.string.no_content);
			}

			activity.pullHelper.getListView().finishRefresh();
		}
	}
}
