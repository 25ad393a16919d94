/*
 * Retry handler for the orders list; onRetry makes the same loadOrders call that a pull-to-refresh
 * makes in ClinicOrdersPagingListener.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import me.garsavio.GarsavioDoctorClassic.View.RefreshListener2;

final class ClinicOrdersRefreshListener
        implements RefreshListener2 {

	ClinicOrdersRefreshListener(
			ClinicOrdersListActivity clinicOrdersListActivity) {
		this.activity = clinicOrdersListActivity;
	}

    final ClinicOrdersListActivity activity;

	@Override
    public void onRetry() {
		this.activity.loadOrders();
	}
}
