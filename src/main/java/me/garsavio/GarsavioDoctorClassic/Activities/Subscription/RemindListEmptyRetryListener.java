/*
 * Retry hook that reloads the remind screen's channel list through the activity's static
 * loadChannelList when that list asks for a retry.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Subscription;

import me.garsavio.GarsavioDoctorClassic.View.RefreshListener2;

final class RemindListEmptyRetryListener implements RefreshListener2 {
    final RemindListActivity activity;

    RemindListEmptyRetryListener(RemindListActivity context) {
        this.activity = context;
    }

    @Override
    public final void onRetry() {
        RemindListActivity.loadChannelList(this.activity);
    }
}
