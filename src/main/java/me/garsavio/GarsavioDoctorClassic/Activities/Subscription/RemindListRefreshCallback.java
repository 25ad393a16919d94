/*
 * Retry hook for the remind list: a retry request reloads reminders through loadRemindList with
 * both flags false, unlike a pull refresh.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Subscription;

import me.garsavio.GarsavioDoctorClassic.View.RefreshListener2;

final class RemindListRefreshCallback implements RefreshListener2 {
    final RemindListActivity activity;

    RemindListRefreshCallback(RemindListActivity context) {
        this.activity = context;
    }

    @Override
    public final void onRetry() {
        this.activity.loadRemindList(false, false);
    }
}
