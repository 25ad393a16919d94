/*
 * Pull-list listener for the tab-filtered list: a refresh calls loadData(false, true, tabIndex)
 * and a load-more calls loadData(true, false, tabIndex). tabIndex is read from the activity at the
 * time of each pull.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import me.garsavio.GarsavioDoctorClassic.View.RefreshListener;

/**
 * ClinicDocRecommendsActivity
 */
final class ClinicDocRecommendsPullListener implements RefreshListener {

    final ClinicDocRecommendsActivity activity;

    ClinicDocRecommendsPullListener(ClinicDocRecommendsActivity clinicDocRecommendsActivity) {
        this.activity = clinicDocRecommendsActivity;
    }

    @Override
    public final void onRefresh() {
        this.activity.loadData(false, true, this.activity.tabIndex);
    }

    @Override
    public final void onLoadMore() {
        this.activity.loadData(true, false, this.activity.tabIndex);
    }
}
