/*
 * View references for one MediaCenterAdapter row; banner rows fill only the image and title, so
 * the other fields stay null for them.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.view.View;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClassic.View.WebImageView;

final class MediaCenterHolder {
    View badgeView;

    View divider;

    WebImageView imageView;

    TextView subtitleView;

    TextView titleView;
}
