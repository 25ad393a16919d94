/*
 * Caches an icon, a web image and three text views of one list row; the byte constructor only
 * forwards to the private one.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClassic.View.WebImageView;

final class ItemViewHolder
{
  ImageView icon;
  WebImageView image;
  TextView secondText;
  TextView thirdText;
  TextView title;
  
  private ItemViewHolder() {}
  
  ItemViewHolder(byte unused)
  {
    this();
  }
}
