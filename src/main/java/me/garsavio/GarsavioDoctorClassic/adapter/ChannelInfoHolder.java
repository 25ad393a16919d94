/*
 * Plain holder of view references for one ChannelInfoAdapter2 row, filled by getView and used
 * right away; it has no logic.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClassic.View.WebImageView;

final class ChannelInfoHolder {

     TextView nameView;

     TextView titleView;

     WebImageView imageView;

     ImageView recommendImageView;

     View divider;

     View newChannelBadgeView;
}
