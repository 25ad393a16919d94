/*
 * Starts the activity's search on click through onSearchRequested, just as the avatar screen's
 * search button does.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Symptom;

import android.view.View;

final class SymptomSearchClickListener implements View.OnClickListener {
    final SymptomListActivity activity;

    SymptomSearchClickListener(SymptomListActivity symptomlistactivity) {
        this.activity = symptomlistactivity;
    }

    public final void onClick(View view) {
        activity.onSearchRequested();
    }
}
