/*
 * Holds the four views of one recommended-doctor row while ClinicDocRecommendAdapter binds it; it
 * has no logic.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.widget.TextView;

import me.garsavio.GarsavioDoctorClassic.View.WebImageView;

final class DocRecommendHolder {

    public TextView hospitalView;

    public TextView nameView;

    public WebImageView portraitView;

    public TextView titleView;
}
