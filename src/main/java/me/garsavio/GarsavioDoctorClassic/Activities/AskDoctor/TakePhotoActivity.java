/*
 * Full-screen camera screen that returns a picture URI to its caller. The capture, close and album
 * buttons each get their own listener, the surface holder gets CameraSurfaceCallback, and
 * pictureCallback handles taken pictures. The static helpers pick preview and picture sizes from a
 * supported-size list. A result under request 31 is passed back through returnResult.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.AskDoctor;

import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;

import java.util.List;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorActivity;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.navigation.DialogFactory;

public class TakePhotoActivity extends CYDoctorActivity {
    private SurfaceView surfaceView;
    Camera camera;
    private ImageView closeButton;
    ImageButton captureButton;
    ImageButton switchButton;
    boolean previewRunning = true;
    /**
     * Starts as Uri.EMPTY and holds whatever URI returnResult hands back.
     */
    Uri imageUri = Uri.EMPTY;
    Camera.PictureCallback pictureCallback = new PictureSaveCallback(this);

    // Picks the size matching the aspect ratio whose height is closest to the target height,
    // or the closest height of all sizes if none matches the ratio.
    static Camera.Size getOptimalPreviewSize(List list, int width, int height) {
        // Example: width 800 and height 480 give a ratio of about 1.667. Of 640x480 (1.333,
        // rejected), 800x480 and 1280x768, the last two match, and 800x480 wins with a height gap
        // of 0.
        double targetRatio = (double) width / height;
        Camera.Size optimalSize = null;
        // A null list returns null, and an empty list also ends with null because neither loop
        // picks anything.
        if (list == null) {
            return null;
        }
        double minDiff = Double.MAX_VALUE;
        for (Camera.Size size : (List<Camera.Size>) list) {
            // Sizes within 0.05 of the target ratio count as matching, and a gap of exactly 0.05
            // still matches.
            if (!(Math.abs((double) size.width / size.height - targetRatio) > 0.05)) {
                if (Math.abs(size.height - height) < minDiff) {
                    minDiff = Math.abs(size.height - height);
                    optimalSize = size;
                }
            }
        }
        // This pass ignores the ratio, so any non-empty list yields a size.
        if (optimalSize == null) {
            minDiff = Double.MAX_VALUE;
            for (Camera.Size size : (List<Camera.Size>) list) {
                if (Math.abs(size.height - height) < minDiff) {
                    minDiff = Math.abs(size.height - height);
                    optimalSize = size;
                }
            }
        }
        return optimalSize;
    }

    // Picks a picture size for twice the screen height with the screen's aspect ratio,
    // preferring sizes not larger than 1000 pixels on both sides.
    static Camera.Size getOptimalPictureSize(TakePhotoActivity activity, List list) {
        // The screen's width over its height is the target ratio and twice its height is the
        // target height; a screen 800 wide and 480 tall targets ratio 1.667 and height 960.
        int screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
        double targetRatio = (double) activity.getWindowManager().getDefaultDisplay().getWidth() / screenHeight;
        Camera.Size optimalSize = null;
        if (list == null) {
            return null;
        }
        double minDiff = Double.MAX_VALUE;
        int targetHeight = screenHeight * 2;
        for (Camera.Size size : (List<Camera.Size>) list) {
            if (!(Math.abs((double) size.width / size.height - targetRatio) > 0.05)) {
                // A size passes the cap when either side is at most 1000. So 1600x960 is accepted
                // and, with a gap of 0, chosen, while 1280x1024 is refused.
                if (Math.abs(size.height - targetHeight) < minDiff && (size.height <= 1000 || size.width <= 1000)) {
                    minDiff = Math.abs(size.height - targetHeight);
                    optimalSize = size;
                }
            }
        }
        // This pass drops the ratio test but keeps the cap.
        if (optimalSize == null) {
            minDiff = Double.MAX_VALUE;
            for (Camera.Size size : (List<Camera.Size>) list) {
                if (Math.abs(size.height - targetHeight) < minDiff && (size.height <= 1000 || size.width <= 1000)) {
                    minDiff = Math.abs(size.height - targetHeight);
                    optimalSize = size;
                }
            }
        }
        // This pass drops both tests, so only a null or empty list returns null.
        if (optimalSize == null) {
            minDiff = Double.MAX_VALUE;
            for (Camera.Size size : (List<Camera.Size>) list) {
                if (Math.abs(size.height - targetHeight) < minDiff) {
                    minDiff = Math.abs(size.height - targetHeight);
                    optimalSize = size;
                }
            }
        }
        return optimalSize;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The fullscreen flag hides the status bar over the camera view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.take_photo_view);

        surfaceView = (SurfaceView)findViewById(R.id.surface);
        closeButton = (ImageView)findViewById(R.id.close);
        captureButton = (ImageButton)findViewById(R.id.button1);
        switchButton = (ImageButton)findViewById(R.id.button2);
        closeButton.setOnClickListener(new TakePhotoCloseListener(this));
        captureButton.setOnClickListener(new TakePhotoShutterListener(this));
        switchButton.setOnClickListener(new TakePhotoAlbumListener(this));
        SurfaceHolder holder = surfaceView.getHolder();
        
        holder.setType(3);
        SurfaceHolder.Callback surfaceCallback = new CameraSurfaceCallback(this);
        // The holder reports surface creation, changes and destruction to CameraSurfaceCallback.
        holder.addCallback(surfaceCallback);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch(id) {
        case 1:
            // Dialog 1 is a progress dialog labelled processing_image, with no cancel listener.
            String msg = getString(R.string.processing_image);
            return DialogFactory.createProgressDialog(this, msg, null);
        default:
            return super.onCreateDialog(id);
        }
    }

    final void returnResult() {
        Intent result = new Intent();
        // The result is always RESULT_OK with imageUri as its data, and the screen then closes.
        result.setData(imageUri);
        // imageUri may be null when the album returned no data.
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 31 with RESULT_OK is handled here; any other result leaves this screen
        // open, and super is called in every case.
        if (resultCode == RESULT_OK && requestCode == 31) {
            if (data != null) {
                this.imageUri = data.getData();
            } else {
                this.imageUri = null;
            }
            returnResult();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
