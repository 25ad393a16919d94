/*
 * Caches the child views of one doctor list cell so DoctorListAdapter2 can rebind the cell without
 * searching for them again.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClassic.View.IntroView;
import me.garsavio.GarsavioDoctorClassic.View.WebImageView;

final class DoctorViewHolder {
    TextView nameView;
    TextView titleView;
    TextView hospitalView;
    TextView goodAtView;
    TextView replyNumView;
    TextView favorNumView;
    ImageView rightIconView;
    ImageView leftIconView;
    IntroView ratingView;
    WebImageView portraitView;

    private DoctorViewHolder() {
    }

    /**
     * The byte argument is ignored; package callers pass (byte) 0 to reach the private
     * constructor.
     */
    DoctorViewHolder(byte unused) {
        this();
    }
}
