/*
 * Receives the result of the remote image load that ViewPhotoActivity starts. It closes progress
 * dialog 1, then shows the bitmap in photoView or shows a failure toast when the bitmap is null.
 * Its other two callbacks always return true.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Base;

import android.graphics.Bitmap;
import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.network.ImageDownloadListener;

final class ImageDownloadCallback implements ImageDownloadListener
{
    ImageDownloadCallback(ViewPhotoActivity activity){
        this.activity = activity;
    }

    @Override
    public final boolean onUrlChanged(String url) {
    	return true;
    }

	@Override
    public final void onImageDownloaded(Bitmap image, String url) {
		try {
			// dismissDialog throws IllegalArgumentException when dialog 1 was never shown;
			// catching it lets the image or the toast still appear.
			activity.dismissDialog(1);
		} catch (IllegalArgumentException e) {
		}
		if (image == null) {
			Toast.makeText(activity, R.string.download_image_fail, Toast.LENGTH_SHORT).show();
		}
		else {
			activity.photoView.setImageBitmap(image);
		}
    }
	
    @Override
    public final boolean isListenerValid() {
    	return true;
    }

    final ViewPhotoActivity activity;
}
