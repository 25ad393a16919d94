/*
 * Click handler for a reminder's image. It opens the short-news list for the item's infoChannelId
 * through ActivityLauncher, using the adapter's context. Items whose infoChannelId is -1 are
 * ignored, so the click does nothing.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.api.request.ShortNewsItem;
import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class RemindShareOwnerListener implements View.OnClickListener {
    final ShortNewsItem item;
    final RemindListAdapter owner;

    RemindShareOwnerListener(RemindListAdapter remindListAdapter, ShortNewsItem shortNewsItem) {
        this.owner = remindListAdapter;
        this.item = shortNewsItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        if (this.item.infoChannelId != -1) {
            ActivityLauncher.startShortNewsList(this.owner.context3, this.item.infoChannelId, "", true);
        }
    }
}
