/*
 * Retry handler that repeats a refresh-style load, loadData(false, true, -1), with -1 in place of
 * a tab index, the same call the pull-reload listener makes on refresh.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import me.garsavio.GarsavioDoctorClassic.View.RefreshListener2;

/**
 * ClinicDocRecommendsActivity
 */
final class ClinicDocRecommendsReloadListener implements RefreshListener2 {

    final ClinicDocRecommendsActivity activity;

    ClinicDocRecommendsReloadListener(ClinicDocRecommendsActivity clinicDocRecommendsActivity) {
        this.activity = clinicDocRecommendsActivity;
    }

    @Override
    public final void onRetry() {
        this.activity.loadData(false, true, -1);
    }
}
