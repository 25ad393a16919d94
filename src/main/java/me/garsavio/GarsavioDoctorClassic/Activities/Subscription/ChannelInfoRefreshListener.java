/*
 * Drives channel article loading from pull gestures: a refresh restarts at offset 0, while
 * load-more keeps the offset that the last successful reply advanced.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Subscription;

import me.garsavio.GarsavioDoctorClassic.View.RefreshListener;

final class ChannelInfoRefreshListener implements RefreshListener {
    final ChannelInfoListActivity activity;

    ChannelInfoRefreshListener(ChannelInfoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        this.activity.pageOffset = 0;
        this.activity.loadChannelInfos(false, true);
    }

    @Override
    public final void onLoadMore() {
        this.activity.loadChannelInfos(true, false);
    }
}
