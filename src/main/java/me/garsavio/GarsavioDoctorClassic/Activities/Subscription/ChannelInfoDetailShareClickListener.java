package me.garsavio.GarsavioDoctorClassic.Activities.Subscription;

import android.view.View;

/**
 * Shares the channel using the title of its news item for the title fields.
 */
final class ChannelInfoDetailShareClickListener implements View.OnClickListener {
    final ChannelInfoDetailActivity activity;

    ChannelInfoDetailShareClickListener(ChannelInfoDetailActivity context) {
        this.activity = context;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Needs channelInfo and its news item to be loaded; either being null throws.
        this.activity.shareHelper.share(this.activity.channelInfo.news.title, this.activity.channelInfo.news.title, this.activity.channelInfo.description, this.activity.channelInfo.imageUrl, this.activity.channelInfo.news.title, this.activity.channelInfo.url, "http://download.example/app/latest");
    }
}
