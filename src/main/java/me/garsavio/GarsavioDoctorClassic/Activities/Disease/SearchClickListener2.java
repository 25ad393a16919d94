/*
 * Click handler that calls the activity's onSearchRequested, the standard Activity search entry
 * point, ignoring which view was clicked.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

import android.view.View;

final class SearchClickListener2 implements View.OnClickListener {
    final DiseaseDetailActivity activity;

    SearchClickListener2(DiseaseDetailActivity diseaseDetailActivity) {
        this.activity = diseaseDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.onSearchRequested();
    }
}
