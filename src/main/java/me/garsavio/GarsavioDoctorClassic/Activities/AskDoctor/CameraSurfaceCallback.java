/*
 * Ties the camera's lifetime to the photo activity's preview surface by writing the shared camera
 * field that the other photo listeners read. Creation opens the camera and sets the picture format
 * and size, each size change restarts the preview at the best-fitting preview size, and
 * destruction stops and releases it. After a failed open the field stays null, and the change and
 * destroy callbacks then return at once.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.AskDoctor;

import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.widget.Toast;

import java.util.List;

import me.garsavio.GarsavioDoctorClassic.R;

final class CameraSurfaceCallback implements SurfaceHolder.Callback {
    final TakePhotoActivity activity;

    CameraSurfaceCallback(TakePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // A null camera means the open failed or the surface was already destroyed, so there is
        // nothing to configure.
        if (activity.camera == null) {
            return;
        }
        // The preview is stopped before its size is changed and restarted only after the new
        // parameters are applied.
        activity.camera.stopPreview();
        Camera.Parameters params = activity.camera.getParameters();
        List<Camera.Size> sizes = params.getSupportedPreviewSizes();
        Camera.Size size = TakePhotoActivity.getOptimalPreviewSize(sizes, width, height);
        params.setPreviewSize(size.width, size.height);
        activity.camera.setParameters(params);
        activity.camera.startPreview();
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        try {
            activity.camera = Camera.open();
            Camera.Parameters params = activity.camera.getParameters();
            params.setPictureFormat(256);
            List<Camera.Size> sizes = params.getSupportedPictureSizes();
            Camera.Size size = TakePhotoActivity.getOptimalPictureSize(activity, sizes);
            params.setPictureSize(size.width, size.height);
            activity.camera.setParameters(params);
            // Only the display is attached here; the preview starts in surfaceChanged, which the
            // system calls after creation.
            activity.camera.setPreviewDisplay(holder);
        } catch (Exception exc) {
            if (activity.camera != null) {
                activity.camera.release();
            }
            activity.camera = null;
            Toast.makeText(activity, R.string.start_camera_fail, Toast.LENGTH_LONG).show();
            activity.captureButton.setEnabled(false);
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        if (activity.camera == null) {
            return;
        }
        // Nulling the field after release keeps later callbacks from touching a released camera.
        activity.camera.stopPreview();
        activity.camera.release();
        activity.camera = null;
    }
}
