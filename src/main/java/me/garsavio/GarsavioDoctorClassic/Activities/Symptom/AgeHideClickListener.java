/*
 * Hides the age panel on click, then calls updateAgeLabel. These are the same two steps
 * AgeToggleClickListener takes when the panel is already open.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Symptom;

import android.view.View;

final class AgeHideClickListener implements View.OnClickListener {
    final PossibleDiseaseListActivity activity;

    AgeHideClickListener(PossibleDiseaseListActivity possiblediseaselistactivity) {
        this.activity = possiblediseaselistactivity;
    }

    public final void onClick(View view) {
        activity.closedPanel.setVisibility(View.GONE);
        activity.updateAgeLabel();
    }
}
