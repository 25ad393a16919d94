/*
 * Confirms the chosen age on click by handing the activity to the static confirmAge method;
 * nothing else is changed here.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Symptom;

import android.view.View;

final class DiseaseSubmitClickListener implements View.OnClickListener {
    final PossibleDiseaseListActivity activity;

    DiseaseSubmitClickListener(PossibleDiseaseListActivity possiblediseaselistactivity) {
        this.activity = possiblediseaselistactivity;
    }

    public final void onClick(View view) {
        PossibleDiseaseListActivity.confirmAge(activity);
    }
}
