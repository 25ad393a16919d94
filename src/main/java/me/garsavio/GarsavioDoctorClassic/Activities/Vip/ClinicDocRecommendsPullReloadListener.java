/*
 * Pull-list listener like the tab-based one, but it always passes -1 as the tab argument.
 * Refreshes call loadData(false, true, -1) and load-more calls loadData(true, false, -1).
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import me.garsavio.GarsavioDoctorClassic.View.RefreshListener;

/**
 * ClinicDocRecommendsActivity
 */
final class ClinicDocRecommendsPullReloadListener implements RefreshListener {

    final ClinicDocRecommendsActivity activity;

    ClinicDocRecommendsPullReloadListener(ClinicDocRecommendsActivity clinicDocRecommendsActivity) {
        this.activity = clinicDocRecommendsActivity;
    }

    @Override
    public final void onRefresh() {
        this.activity.loadData(false, true, -1);
    }

    @Override
    public final void onLoadMore() {
        this.activity.loadData(true, false, -1);
    }
}
