/*
 * One holder type serves all three layouts. A card fills image, title and the favourite and finger
 * views; a banner fills only image and title. A content cell fills image, title, goImage and
 * newIndicator, and the fields a layout doesn't use stay null.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClassic.View.WebImageView;

public final class RedAndBlackViewHolder
{
  public LinearLayout favorLayout;
  public ImageView favorImage;
  public TextView favorText;
  public ImageView fingerImage;
  public View goImage;
  public WebImageView image;
  public View newIndicator;
  public TextView title;
}
