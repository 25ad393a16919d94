/*
 * Retry listener that reruns the disease search with the activity's diseaseName. The name is read
 * when onRetry fires, not when the listener is built.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import me.garsavio.GarsavioDoctorClassic.View.RefreshListener2;

final class DiseaseRetryListener implements RefreshListener2 {
    final AskDocNodeDiseaseDetailActivity activity;
    
    DiseaseRetryListener(AskDocNodeDiseaseDetailActivity activi) {
        this.activity = activi;
    }
    
    @Override
    public final void onRetry() {
        this.activity.loadSearchResults(this.activity.diseaseName);
    }
}
