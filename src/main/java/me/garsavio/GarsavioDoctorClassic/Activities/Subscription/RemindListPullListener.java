/*
 * Bridges the remind list's pull gestures to the activity. A pull-down refresh calls
 * loadRemindList(false, true) and a pull-up load-more calls loadRemindList(true, false), so the
 * two flags are swapped between the gestures.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Subscription;

import me.garsavio.GarsavioDoctorClassic.View.RefreshListener;

final class RemindListPullListener implements RefreshListener {
    final RemindListActivity activity;

    RemindListPullListener(RemindListActivity context) {
        this.activity = context;
    }

    @Override // me.garsavio.GarsavioDoctorClassic.View.RefreshListener
    public final void onRefresh() {
        this.activity.loadRemindList(false, true);
    }

    @Override // me.garsavio.GarsavioDoctorClassic.View.RefreshListener
    public final void onLoadMore() {
        this.activity.loadRemindList(true, false);
    }
}
