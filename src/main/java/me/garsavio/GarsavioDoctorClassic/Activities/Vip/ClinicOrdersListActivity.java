/*
 * Shows a list of clinic orders fetched with a UserOrderListRequest. onCreate wraps the list in a
 * PullRefreshHelper with refresh, paging and item-click listeners, turns off both pull gestures,
 * installs a ClinicOrderAdapter and starts the first load. onResume redraws the rows each time the
 * screen returns.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.os.Bundle;
import android.widget.BaseAdapter;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.LoadState;
import me.garsavio.GarsavioDoctorClassic.View.PullRefreshHelper;
import me.garsavio.GarsavioDoctorClassic.adapter.ClinicOrderAdapter;
import me.garsavio.GarsavioDoctorClassic.api.request.UserOrderListRequest;

public class ClinicOrdersListActivity extends CYDoctorNetworkActivity {
    PullRefreshHelper pullHelper;

    /**
     * The helper enters its loading state before the request is queued, so progress shows while
     * the request is in flight. The response goes to ClinicOrdersLoadCallback, which is given this
     * activity.
     */
    final void loadOrders() {
        pullHelper.setState(LoadState.LOADING, getString(R.string.pull_to_refresh_refreshing_label));
        getScheduler().sendOperation(new UserOrderListRequest(new ClinicOrdersLoadCallback(this)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.problem_history_view);
        titleBar.setTitle(getString(R.string.my_clinic_orders));
        pullHelper = new PullRefreshHelper(this, new ClinicOrdersRefreshListener(this),
                new ClinicOrdersPagingListener(this));
        pullHelper.getListView().setOnItemClickListener(new ClinicOrderItemClickListener(this));
        // With both gestures off, the onCreate call to loadOrders is the only load this class
        // starts itself, even though refresh and paging listeners are registered.
        pullHelper.getListView().setPullRefreshEnabled(false);
        pullHelper.getListView().setPullLoadEnabled(false);
        pullHelper.getListView().setAdapter(new ClinicOrderAdapter(this));
        loadOrders();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The adapter is cast to BaseAdapter to reach notifyDataSetChanged, which redraws existing
        // rows without sending a new request.
        BaseAdapter adapter = (BaseAdapter) pullHelper.getListView().getAdapter();
        adapter.notifyDataSetChanged();
    }
}
