/*
 * Click listener that starts the image load again on the activity reached through the failed
 * callback, so the loading panel works as a retry button.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

import android.view.View;

final class DiseaseImages2RetryListener implements View.OnClickListener {
	final DiseaseImages2LoadCallback callback;

	DiseaseImages2RetryListener(DiseaseImages2LoadCallback cc) {
		callback = cc;
	}
	public final void onClick(View v) {
		callback.activity.loadImages();
	}
}
