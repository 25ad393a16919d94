package me.garsavio.GarsavioDoctorClassic.Activities.Subscription;

import me.garsavio.GarsavioDoctorClassic.View.OnReloadListener;

/**
 * Retry hook that reloads the channel info for the short news list.
 */
final class ShortNewsListRetryListener implements OnReloadListener {
    final ShortNewsListActivity activity;

    ShortNewsListRetryListener(ShortNewsListActivity context) {
        this.activity = context;
    }

    @Override // me.garsavio.GarsavioDoctorClassic.View.OnReloadListener
    public final void onReload() {
        this.activity.loadChannelInfo();
    }
}
