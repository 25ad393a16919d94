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
        // A pull-down refresh reloads from the start for the selected tab.
        this.activity.loadDoctors(false, true, this.activity.selectedIndex);
    }

    @Override
    public final void onLoadMore() {
        // Load-more appends the next page for the selected tab.
        this.activity.loadDoctors(true, false, this.activity.selectedIndex);
    }
}
