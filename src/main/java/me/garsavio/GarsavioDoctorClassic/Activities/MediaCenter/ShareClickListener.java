/*
 * Opens the clinic home screen for the article's doctorId, with an empty string as the extra
 * argument, on click; NewsDetailCallback fills doctorId.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.MediaCenter;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class ShareClickListener implements View.OnClickListener {
    final MediaCenterNewsActivity activity;

    ShareClickListener(MediaCenterNewsActivity father) {
        this.activity = father;
    }

    @Override
    public final void onClick(View v) {
        ActivityLauncher.startClinicHomeBasic(this.activity, this.activity.doctorId, "");
    }
}
