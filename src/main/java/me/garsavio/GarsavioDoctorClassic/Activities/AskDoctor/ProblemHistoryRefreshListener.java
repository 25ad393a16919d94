package me.garsavio.GarsavioDoctorClassic.Activities.AskDoctor;

import me.garsavio.GarsavioDoctorClassic.View.RefreshListener2;

/**
 * Retry after a failed load reloads the first page.
 */
final class ProblemHistoryRefreshListener implements RefreshListener2 {
    final ProblemHistoryActivity activity;

    ProblemHistoryRefreshListener(ProblemHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRetry() {
        // Same first-page load as the initial one, not a pull-to-refresh.
        activity.loadProblems(false, false);
    }
}
