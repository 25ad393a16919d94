/*
 * Starts CourseListActivity from MediaCenterActivity whenever the attached view is clicked, using
 * an explicit intent with no extras.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Subscription;

import android.content.Intent;
import android.view.View;

final class OpenCourseListClickListener implements View.OnClickListener {

    final MediaCenterActivity activity;

    OpenCourseListClickListener(MediaCenterActivity context) {
        this.activity = context;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, CourseListActivity.class);
        activity.startActivity(intent);
    }
}
