/*
 * Full-screen image viewer. An intent extra chooses the source: a "localImage" path is decoded and
 * shown at once. A "remoteImage" URL is set on photoView, progress dialog 1 is shown and
 * ImageLoader starts a load whose ImageDownloadCallback fills the view or shows a toast.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Base;

import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.WebImageView;
import me.garsavio.GarsavioDoctorClassic.e.ImageLoader;
import me.garsavio.GarsavioDoctorClassic.navigation.DialogFactory;
import me.garsavio.GarsavioDoctorClassic.network.ImageDownloadListener;

public class ViewPhotoActivity extends CYDoctorActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_photo_view);
		photoView = (WebImageView)findViewById(R.id.image_view);
		
		// Throws if the intent has no extras; with neither key, only the title is set.
		Bundle extra = getIntent().getExtras();
		if(extra.containsKey("localImage")){
			String path = extra.getString("localImage");
			// decodeFile returns null for an unreadable path, which leaves the view empty.
			photoView.setImageBitmap(BitmapFactory.decodeFile(path));
		}
		else if(extra.containsKey("remoteImage")){
			String url = extra.getString("remoteImage");
			photoView.setUrl(url);
			// Shown before the load starts, so the callback's dismissDialog(1) normally finds it.
			showDialog(1);
			ImageLoader imgLoader = ImageLoader.getInstance(this);
			ImageDownloadListener handler = new ImageDownloadCallback(this);
			imgLoader.display(photoView, handler);
		}
		titleBar.setTitle(getString(R.string.view_image));
	}
	
	/**
	 * Package-private so ImageDownloadCallback can set the downloaded bitmap.
	 */
	WebImageView photoView;

	@Override
	protected Dialog onCreateDialog(int id) {
		
		switch(id){
		case 1:
			return DialogFactory.createProgressDialog(
					this, 
					getString(R.string.downloading_image), 
					new DownloadCancelListener(this));
		default:
			break;
		}
		return super.onCreateDialog(id);
	}
	
	
}
