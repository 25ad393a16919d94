/*
 * Opens the share dialog for one short-news item. It passes the item's raw text in three argument
 * slots, the channel name and image from the adapter's InfoChannelNews, and a fixed download link.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.api.request.ShortNews2;

final class ShortNewsShareClickListener implements View.OnClickListener {
    final ShortNewsAdapter adapter;
    final ShortNews2 item;

    ShortNewsShareClickListener(ShortNewsAdapter adapter, ShortNews2 item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        adapter.actionHandler.showShareDialog(item.rawContent, item.rawContent,
                adapter.data.channel.name, adapter.data.channel.image, item.rawContent, adapter.data.channel.name, "http://download.example/app/latest");
    }
}
