package me.garsavio.GarsavioDoctorClassic.Activities.UserCenter;

import me.garsavio.GarsavioDoctorClassic.View.RefreshListener;

final class MyCollectsActionListener implements RefreshListener {

    final MyCollectsActivity activity;

    MyCollectsActionListener(MyCollectsActivity activity) {
        this.activity = activity;
    }

    /**
     * Intentionally does nothing. Only load-more triggers work.
     */
    @Override
    public final void onRefresh() {
    }

    @Override
    public final void onLoadMore() {
        // markProblemLoading runs before refreshProblems so that its paging change applies to the
        // request.
        MyCollectsActivity.markProblemLoading(this.activity);
        activity.refreshProblems();
    }
}
