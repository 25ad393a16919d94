/*
 * Caches the two views of one channel row and the InfoChannel2 it last showed, so a recycled row
 * is refilled without findViewById.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.widget.TextView;

import me.garsavio.GarsavioDoctorClassic.View.WebImageView;
import me.garsavio.GarsavioDoctorClassic.api.request.InfoChannel2;

final class ChannelViewHolder
{
  TextView contentText;
  WebImageView courseIcon;
  InfoChannel2 item;
  
  private ChannelViewHolder() {}
  
  ChannelViewHolder(byte unused)
  {
    this();
  }
}
