/*
 * Shutter button with two roles. During preview it shows dialog 1 and takes a picture, which is
 * delivered to the activity's picture callback. After a capture the same press returns the result.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.AskDoctor;

import android.view.View;

final class TakePhotoShutterListener implements View.OnClickListener {
    final TakePhotoActivity activity;

    TakePhotoShutterListener(TakePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.previewRunning) {
            activity.showDialog(1);
            activity.camera.takePicture(null, null, activity.pictureCallback);
            return;
        }
        activity.returnResult();
    }
}
