/*
 * Pull listener for the history list. Refresh resets the page offset before calling
 * loadProblems(false, true). Load-more calls loadProblems(true, false) and keeps the offset that
 * the load callback last advanced.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.AskDoctor;

import me.garsavio.GarsavioDoctorClassic.View.RefreshListener;

final class ProblemHistoryActionListener implements RefreshListener {
    final ProblemHistoryActivity activity;

    ProblemHistoryActionListener(ProblemHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
    	ProblemHistoryActivity.resetPageOffset(activity);
        activity.loadProblems(false, true);
    }

    @Override
    public final void onLoadMore() {
        activity.loadProblems(true, false);
    }
}
