/*
 * Receives the captured image bytes, writes them to a new temporary file and stores that file's
 * path as the activity's image URI. It then switches the photo screen from capture mode to review
 * mode.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.AskDoctor;

import android.hardware.Camera;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.navigation.FileStorage;

final class PictureSaveCallback implements Camera.PictureCallback {
    final TakePhotoActivity activity;

    PictureSaveCallback(TakePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPictureTaken(byte[] data, Camera camera) {
        try {
            File file = FileStorage.createImageTempFile();
            new FileOutputStream(file).write(data, 0, data.length);
            activity.imageUri = Uri.parse(file.getAbsolutePath());
        } catch (IOException exc) {
            exc.printStackTrace();
            Toast.makeText(activity, R.string.save_image_fail, Toast.LENGTH_SHORT).show();
            // On a write failure the URI becomes Uri.EMPTY instead of keeping an earlier photo's
            // path.
            activity.imageUri = Uri.EMPTY;
        }
        // The dialog the shutter opened is closed whether or not saving worked.
        try {
        	activity.dismissDialog(1);
        } catch (IllegalArgumentException exc2) {
        }
        // With previewRunning false, the next shutter press returns the result and the album
        // button acts as retake, which matches the icons set below.
        activity.previewRunning = false;
        activity.captureButton.setImageResource(R.drawable.photo_choose);
        activity.switchButton.setImageResource(R.drawable.photo_retake);
    }
}
