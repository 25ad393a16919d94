/*
 * Click listener for the failed-load panel that calls loadImages again on the activity behind the
 * callback.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

import android.view.View;

final class DiseaseImagesRetryListener implements View.OnClickListener {
	final DiseaseImagesLoadCallback callback;

	DiseaseImagesRetryListener(DiseaseImagesLoadCallback cc) {
		callback = cc;
	}
	public final void onClick(View v) {
		callback.activity.loadImages();
	}
}
