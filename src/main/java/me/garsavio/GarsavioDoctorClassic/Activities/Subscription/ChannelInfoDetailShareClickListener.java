/*
 * Share button handler for the channel detail screen. It passes the short news raw content as
 * three of the share fields to the share helper. The helper also receives the share intro, the
 * share image, the channel URL and a fixed download address. Both channelInfo and its shortNews
 * must be loaded first.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Subscription;

import android.view.View;

final class ChannelInfoDetailShareClickListener implements View.OnClickListener {
    final ChannelInfoDetailActivity activity;

    ChannelInfoDetailShareClickListener(ChannelInfoDetailActivity context) {
        this.activity = context;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.shareHelper.share(this.activity.channelInfo.shortNews.rawContent, this.activity.channelInfo.shortNews.rawContent, this.activity.channelInfo.shareIntro, this.activity.channelInfo.shareImage, this.activity.channelInfo.shortNews.rawContent, this.activity.channelInfo.url, "http://download.example/app/latest");
    }
}
