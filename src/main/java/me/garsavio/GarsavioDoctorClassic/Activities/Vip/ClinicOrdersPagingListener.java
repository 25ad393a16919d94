/*
 * Refresh listener for the orders list: pull-to-refresh reloads every order through loadOrders,
 * and load-more does nothing.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import me.garsavio.GarsavioDoctorClassic.View.RefreshListener;

final class ClinicOrdersPagingListener
        implements RefreshListener {

	ClinicOrdersPagingListener(ClinicOrdersListActivity clinicOrdersListActivity) {
		this.activity = clinicOrdersListActivity;
	}
    final ClinicOrdersListActivity activity;

	/**
	 * Left empty, so a load-more gesture fetches nothing.
	 */
	@Override
    public void onLoadMore() {
	}

	@Override
    public void onRefresh() {
		activity.loadOrders();
	}
}
