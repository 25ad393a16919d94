/*
 * Holds the title text view and the web image view of one health alert cell.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.widget.TextView;

import me.garsavio.GarsavioDoctorClassic.View.WebImageView;

final class ViewHolder {
    TextView title;
    WebImageView image;

    private ViewHolder() {
    }

    ViewHolder(byte b) {
        this();
    }
}
