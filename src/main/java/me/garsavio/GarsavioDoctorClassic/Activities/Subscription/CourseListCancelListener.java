/*
 * Finishes the course list activity when a dialog using this listener is cancelled, for example by
 * the back key.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Subscription;

import android.content.DialogInterface;

final class CourseListCancelListener implements DialogInterface.OnCancelListener {
    final CourseListActivity activity;

    CourseListCancelListener(CourseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.activity.finish();
    }
}
