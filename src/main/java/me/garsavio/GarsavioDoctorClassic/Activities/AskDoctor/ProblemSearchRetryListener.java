/*
 * Retry handler for a failed search that calls searchDisease again with the activity's stored
 * query, so the retry repeats the last search text.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.AskDoctor;

import me.garsavio.GarsavioDoctorClassic.View.RefreshListener2;

final class ProblemSearchRetryListener implements RefreshListener2 {
    final ProblemSearchActivity activity;

    ProblemSearchRetryListener(ProblemSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRetry() {
        activity.searchDisease(activity.query);
    }
}
