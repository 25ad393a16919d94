/*
 * Collects the filter choices first. Only if hasAgeFilter reports an age filter does it apply that
 * filter and reload the disease list; otherwise the list stays as it is.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Symptom;

import android.view.View;

final class DiseaseFilterClickListener implements View.OnClickListener {
    final PossibleDiseaseListActivity activity;

    DiseaseFilterClickListener(PossibleDiseaseListActivity possiblediseaselistactivity) {
        this.activity = possiblediseaselistactivity;
    }

    public final void onClick(View view) {
        activity.collectFilters();
        if (PossibleDiseaseListActivity.hasAgeFilter(activity)) {
            PossibleDiseaseListActivity.applyAgeFilter(activity);
            activity.reloadDiseases();
        }
    }
}
