package me.garsavio.GarsavioDoctorClassic.Activities.Subscription;

import me.garsavio.GarsavioDoctorClassic.View.OnReloadListener;

/**
 * Reload hook that reloads the first page of channel infos, replacing the current items.
 */
final class ChannelInfoListRefreshCallback implements OnReloadListener {
    final ChannelInfoListActivity activity;

    ChannelInfoListRefreshCallback(ChannelInfoListActivity context) {
        this.activity = context;
    }

    @Override // me.garsavio.GarsavioDoctorClassic.View.OnReloadListener
    public final void onReload() {
        this.activity.loadChannelInfos(false, false);
    }
}
