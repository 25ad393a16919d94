/*
 * Forwards a tap on a news card's favourite area to the RedAndBlackAdapter's ItemClickListener,
 * passing the NewsItem bound when the row was drawn. The listener is read at tap time, and when
 * none is set the tap does nothing.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.api.request.NewsItem;

final class FavorClickListener
  implements View.OnClickListener
{
  final RedAndBlackAdapter adapter;
  final NewsItem item;
  
  FavorClickListener(RedAndBlackAdapter redAndBlackAdapter, NewsItem news)
  {
    adapter = redAndBlackAdapter;
    item = news;
  }
  
  @Override
  public final void onClick(View view)
  {
    if (adapter.listener != null) {
      adapter.listener.onItemClick(item);
    }
  }
}
