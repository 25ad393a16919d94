package me.garsavio.GarsavioDoctorClassic.Activities.Subscription;

import android.view.View;

/**
 * Chooses the subscribe path from the channel's isQuota flag.
 */
final class ChannelInfoDetailSubscribeClickListener implements View.OnClickListener {
    final ChannelInfoDetailActivity activity;

    ChannelInfoDetailSubscribeClickListener(ChannelInfoDetailActivity context) {
        this.activity = context;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Without isQuota the action runs at once; otherwise startSubscribe is used.
        if (!this.activity.channelInfo.isQuota) {
            this.activity.subscribeChannel(this.activity.channelId);
        } else {
            this.activity.startSubscribe();
        }
    }
}
