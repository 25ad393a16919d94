/*
 * Caches the title, image and share panel views of one reminder row, and is stored as the row's
 * tag.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClassic.View.WebImageView;

final class RemindViewHolder {
    WebImageView image;
    LinearLayout shareLayout;
    TextView title;

    private RemindViewHolder() {
    }

    RemindViewHolder(byte b) {
        this();
    }
}
