/*
 * Opens a news article when a row of the channel article list is tapped. Rows whose adapter item
 * is not a NewsItem2 do nothing.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Subscription;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;
import me.garsavio.GarsavioDoctorClassic.api.request.NewsItem2;

final class ChannelInfoItemClickListener implements AdapterView.OnItemClickListener {
    final ChannelInfoListActivity activity;

    ChannelInfoItemClickListener(ChannelInfoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        // The adapter index is one less than the list position, so position 1 reads adapter item
        // 0.
        Object item = this.activity.adapter.getItem(i - 1);
        if (item instanceof NewsItem2) {
            NewsItem2 article = (NewsItem2)item;
            ActivityLauncher.startMediaCenterNewsBasic(this.activity, article.newsId, "", "健康播报", article.miniImage, article.doctorId);
        }
    }
}
