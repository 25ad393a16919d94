/*
 * Holds the four child views of one software row so the adapter can refill a recycled row without
 * finding them again. The byte-taking constructor just forwards to the private one.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.About;

import android.widget.TextView;

import me.garsavio.GarsavioDoctorClassic.View.WebImageView;

final class SoftwareViewHolder {
    public TextView titleView;
    public TextView textView;
    public TextView infoView;
    public WebImageView imageView;
    final SoftwareListAdapter adapter;

    private SoftwareViewHolder(SoftwareListAdapter adapter) {
        this.adapter = adapter;
    }

    SoftwareViewHolder(SoftwareListAdapter adapter, byte b) {
        this(adapter);
    }

}
