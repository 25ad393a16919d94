/*
 * Click handler on the channel detail screen that hands the loaded channel's name, share intro,
 * share image and URL, plus a fixed download address, to the activity's share helper. The channel
 * name fills three of the share arguments, and channelInfo must already be loaded.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Subscription;

import android.view.View;

final class ChannelInfoDetailDownloadClickListener implements View.OnClickListener {
    final ChannelInfoDetailActivity activity;

    ChannelInfoDetailDownloadClickListener(ChannelInfoDetailActivity context) {
        this.activity = context;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String title = this.activity.channelInfo.name;
        this.activity.shareHelper.share(title, title, this.activity.channelInfo.shareIntro, this.activity.channelInfo.shareImage, title, this.activity.channelInfo.url, "http://download.example/app/latest");
    }
}
