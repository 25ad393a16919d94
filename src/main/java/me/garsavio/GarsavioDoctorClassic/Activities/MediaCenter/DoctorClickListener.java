package me.garsavio.GarsavioDoctorClassic.Activities.MediaCenter;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

/**
 * Opens the clinic home of the doctor the news item links to.
 */
final class DoctorClickListener implements View.OnClickListener {
    final MediaCenterNewsActivity activity;

    DoctorClickListener(MediaCenterNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ActivityLauncher.startClinicHomeBasic(activity, activity.doctorId, "");
    }
}
