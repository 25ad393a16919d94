/*
 * Callback that receives the NewsItem whose favourite area was tapped in RedAndBlackAdapter.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import me.garsavio.GarsavioDoctorClassic.api.request.NewsItem;

public abstract interface ItemClickListener
{
  public abstract void onItemClick(NewsItem news);
}
