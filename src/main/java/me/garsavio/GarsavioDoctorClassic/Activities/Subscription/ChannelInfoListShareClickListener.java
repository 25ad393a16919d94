/*
 * Click handler on the channel info list screen that opens the channel detail screen, through the
 * activity launcher, for that screen's current channel id.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Subscription;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class ChannelInfoListShareClickListener implements View.OnClickListener {
    final ChannelInfoListActivity activity;

    ChannelInfoListShareClickListener(ChannelInfoListActivity context) {
        this.activity = context;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View arg0) {
        ActivityLauncher.startChannelInfoDetail(this.activity, this.activity.channelId);
    }
}
