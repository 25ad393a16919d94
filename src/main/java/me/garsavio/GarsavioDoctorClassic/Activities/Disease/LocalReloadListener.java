/*
 * Retry listener that reloads the disease page by calling loadDisease with the activity's current
 * diseaseName.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

import me.garsavio.GarsavioDoctorClassic.View.RefreshListener2;

final class LocalReloadListener implements RefreshListener2 {
    final LocalDiseaseDetailActivity activity;

    LocalReloadListener(LocalDiseaseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRetry() {
        activity.loadDisease(activity.diseaseName);
    }
}
