/*
 * Caches a POI row's title, address, distance text and phone view for reuse by PoiListAdapter.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.view.View;
import android.widget.TextView;

final class PoiViewHolder
{
  public TextView address;
  public TextView distanceText;
  public View phone;
  public TextView title;
  
  private PoiViewHolder() {}
  
  PoiViewHolder(byte unused)
  {
    this();
  }
}
