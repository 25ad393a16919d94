/*
 * Click handler that calls the activity's showImageDialog.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

final class PickImageClickListener implements View.OnClickListener {
	@Override
	public final void onClick(View v) {
		AskDoctorProblemActivity.showImageDialog(this.activity);
	}

	PickImageClickListener(AskDoctorProblemActivity activity) {
		this.activity = activity;
	}

	final AskDoctorProblemActivity activity;
}
