/*
 * Opens the share dialog for the channel bound when its row was drawn, using the ShareHelper held
 * by ChannelAdapter. The call passes the short-news text in three argument places, the image
 * twice, the channel name and a fixed link string.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.api.request.InfoChannel2;

final class ShareClickListener
  implements View.OnClickListener
{
  final ChannelAdapter adapter;
  final InfoChannel2 item;
  
  ShareClickListener(ChannelAdapter channelAdapter, InfoChannel2 channel)
  {
    adapter = channelAdapter;
    item = channel;
  }
  
  @Override
  public final void onClick(View view)
  {
    adapter.listener.showShareDialog(item.shortNews.rawContent, item.shortNews.rawContent, item.image, item.name, item.shortNews.rawContent, item.image, "http://download.example/app/latest");
  }
}
