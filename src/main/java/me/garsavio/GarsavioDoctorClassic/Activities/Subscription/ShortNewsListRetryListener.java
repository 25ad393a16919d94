/*
 * Retry hook for the short news list: a retry request reloads the channel's news by calling the
 * activity's loadChannelInfo.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Subscription;

import me.garsavio.GarsavioDoctorClassic.View.RefreshListener2;

final class ShortNewsListRetryListener implements RefreshListener2 {
    final ShortNewsListActivity activity;

    ShortNewsListRetryListener(ShortNewsListActivity context) {
        this.activity = context;
    }

    @Override
    public final void onRetry() {
        this.activity.loadChannelInfo();
    }
}
