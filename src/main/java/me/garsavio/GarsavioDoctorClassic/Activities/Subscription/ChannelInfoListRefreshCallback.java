/*
 * Retry hook for the channel info list: a retry request reloads the channel entries by calling
 * loadChannelInfos with both flags false.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Subscription;

import me.garsavio.GarsavioDoctorClassic.View.RefreshListener2;

final class ChannelInfoListRefreshCallback implements RefreshListener2 {
    final ChannelInfoListActivity activity;

    ChannelInfoListRefreshCallback(ChannelInfoListActivity context) {
        this.activity = context;
    }

    @Override
    public final void onRetry() {
        this.activity.loadChannelInfos(false, false);
    }
}
