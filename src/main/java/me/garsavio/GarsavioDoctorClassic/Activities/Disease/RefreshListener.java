/*
 * Retry handler that runs the activity's searchDisease again with its current diseaseName,
 * repeating the same lookup.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

import me.garsavio.GarsavioDoctorClassic.View.RefreshListener2;

final class RefreshListener implements RefreshListener2 {
    final DiseaseDetailActivity activity;

    RefreshListener(DiseaseDetailActivity diseaseDetailActivity) {
        this.activity = diseaseDetailActivity;
    }

    @Override
    public final void onRetry() {
        this.activity.searchDisease(activity.diseaseName);
    }
}
