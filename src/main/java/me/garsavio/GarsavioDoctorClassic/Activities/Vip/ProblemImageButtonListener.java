/*
 * Click handler for an image button. It stores the button's tag as cacheKey, closes dialog 3, then
 * opens the camera or the image picker.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;
import android.widget.ImageButton;

import me.garsavio.GarsavioDoctorClassic.GarsavioDoctor;

final class ProblemImageButtonListener implements View.OnClickListener {
	ProblemImageButtonListener(AskDoctorProblemActivity activity) {
		this.activity = activity;

	}

	final AskDoctorProblemActivity activity;

	@Override
	public final void onClick(View v) {
		ImageButton imgButton = (ImageButton) v;
		// The tag must be a String or null; any other type throws here.
		this.activity.cacheKey = (String) imgButton.getTag();
		try {
			this.activity.dismissDialog(3);
		} catch (IllegalArgumentException error) {
		}
		if (GarsavioDoctor.cameraAvailable) {
			this.activity.openTakePhoto();
		} else {
			this.activity.openImagePicker();
		}
	}
}
