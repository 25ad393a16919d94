/*
 * Click handler that calls the activity's onSearchRequested, so tapping the view starts the
 * activity's search request.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.AskDoctor;

import android.view.View;

final class ProblemSearchClickListener implements View.OnClickListener {
    final ProblemSearchActivity activity;

    ProblemSearchClickListener(ProblemSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onSearchRequested();
    }
}
