package me.garsavio.GarsavioDoctorClassic.Activities.Subscription;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

/**
 * Closes the course list. When fromAlert is set, it then opens the health alert tab.
 */
final class CourseCloseClickListener implements View.OnClickListener {
    final CourseListActivity activity;

    CourseCloseClickListener(CourseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
        if (this.activity.fromAlert) {
            ActivityLauncher.startHealthAlertTab(this.activity);
        }
    }
}
