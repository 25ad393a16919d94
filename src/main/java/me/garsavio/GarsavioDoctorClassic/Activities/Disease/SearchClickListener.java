/*
 * Click handler that opens the activity's search through onSearchRequested, the standard Activity
 * search entry point.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

import android.view.View;

final class SearchClickListener implements View.OnClickListener {
    final LocalDiseaseDetailActivity activity;

    SearchClickListener(LocalDiseaseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onSearchRequested();
    }
}
