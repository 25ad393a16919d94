/*
 * Holds the activity but does nothing on click, so a click on the view it is set on runs no code
 * of its own.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Symptom;

import android.view.View;

final class DiseaseNoopClickListener implements View.OnClickListener {
    final PossibleDiseaseListActivity activity;

    DiseaseNoopClickListener(PossibleDiseaseListActivity possiblediseaselistactivity) {
        this.activity = possiblediseaselistactivity;
    }

    public final void onClick(View view) {
    }
}
