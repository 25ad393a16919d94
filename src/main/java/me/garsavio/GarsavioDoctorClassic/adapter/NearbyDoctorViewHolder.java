/*
 * Holds the four text views of one nearby-doctor row, so a bind skips repeated findViewById
 * lookups.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.widget.TextView;

final class NearbyDoctorViewHolder {
    public TextView description;
    public TextView distance;
    public TextView name;
    public TextView title;

    private NearbyDoctorViewHolder() {
    }

    NearbyDoctorViewHolder(byte b) {
        this();
    }
}
