/*
 * Answers the list's retry request by reloading the diseases, the same reload the gender toggle
 * and the age filter trigger.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Symptom;

import me.garsavio.GarsavioDoctorClassic.View.RefreshListener2;

final class DiseaseRetryListener implements RefreshListener2 {
    final PossibleDiseaseListActivity activity;

    DiseaseRetryListener(PossibleDiseaseListActivity possiblediseaselistactivity) {
        this.activity = possiblediseaselistactivity;
    }

    @Override
    public final void onRetry() {
        activity.reloadDiseases();
    }
}
