/*
 * When the list view asks for a retry, the problems list is reloaded by calling refreshProblems on
 * the activity.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.UserCenter;

import me.garsavio.GarsavioDoctorClassic.View.RefreshListener2;

final class MyCollectsRefreshListener implements RefreshListener2 {
    final MyCollectsActivity activity;

    MyCollectsRefreshListener(MyCollectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRetry() {
        activity.refreshProblems();
    }
}
