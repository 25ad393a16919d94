/*
 * Click handler on the channel detail screen that sends an unsubscribe request for the activity's
 * current channel id when its view is tapped.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Subscription;

import android.view.View;

final class ChannelInfoDetailActionClickListener implements View.OnClickListener {
    final ChannelInfoDetailActivity activity;

    ChannelInfoDetailActionClickListener(ChannelInfoDetailActivity context) {
        this.activity = context;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.unsubscribe(this.activity.channelId);
    }
}
