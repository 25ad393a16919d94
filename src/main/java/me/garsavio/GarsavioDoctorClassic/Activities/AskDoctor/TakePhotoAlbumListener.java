/*
 * Second button on the photo screen, whose role depends on previewRunning. During live preview it
 * opens the image picker with request code 31. After a capture it acts as retake and restarts the
 * preview.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.AskDoctor;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.navigation.ShareUtils;

final class TakePhotoAlbumListener implements View.OnClickListener {
    final TakePhotoActivity activity;

    TakePhotoAlbumListener(TakePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.previewRunning) {
            ShareUtils.pickImage(activity, 31);
            return;
        }
        // A photo was taken: go back to the live preview
        activity.previewRunning = true;
        activity.camera.startPreview();
        activity.captureButton.setImageResource(R.drawable.photo_take);
        activity.switchButton.setImageResource(R.drawable.photo_album);
    }
}
