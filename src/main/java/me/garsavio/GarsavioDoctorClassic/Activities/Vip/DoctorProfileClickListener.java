/*
 * Opens the related-info screen for the activity's problemId. The id is read at click time, so it
 * reflects a later assignment such as the one in AskSubmitCallback.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class DoctorProfileClickListener implements View.OnClickListener {
	DoctorProfileClickListener(AskDoctorProblemActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		ActivityLauncher.startRelatedInfo(this.activity, this.activity.problemId);
	}

	final AskDoctorProblemActivity activity;
}
