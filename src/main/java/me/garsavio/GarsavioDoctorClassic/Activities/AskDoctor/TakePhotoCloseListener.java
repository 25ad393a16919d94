/*
 * Close button that finishes the photo activity. The camera is released by CameraSurfaceCallback
 * when the preview surface is destroyed.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.AskDoctor;

import android.view.View;

final class TakePhotoCloseListener implements View.OnClickListener {
    final TakePhotoActivity activity;

    TakePhotoCloseListener(TakePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
