/*
 * Retry handler that repeats the load for the activity's current tabIndex with the same arguments
 * a pull-to-refresh uses, loadData(false, true, tabIndex).
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import me.garsavio.GarsavioDoctorClassic.View.RefreshListener2;

/**
 * ClinicDocRecommendsActivity
 */
final class ClinicDocRecommendsLoadMoreListener implements RefreshListener2 {

    final ClinicDocRecommendsActivity activity;

    ClinicDocRecommendsLoadMoreListener(ClinicDocRecommendsActivity clinicDocRecommendsActivity) {
        this.activity = clinicDocRecommendsActivity;
    }

    @Override
    public final void onRetry() {
        this.activity.loadData(false, true, this.activity.tabIndex);
    }
}
