/*
 * On click, runs clearNullLabels and then submitProblem on the activity. "null" is the label that
 * RequestRunnable posts for a failed upload.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

final class ClearAndRefreshListener implements View.OnClickListener {
	@Override
	public final void onClick(View v) {
		AskDoctorProblemActivity.clearNullLabels(this.activity);
		AskDoctorProblemActivity.submitProblem(this.activity);
	}

	ClearAndRefreshListener(AskDoctorProblemActivity activity) {
		this.activity = activity;
	}

	final AskDoctorProblemActivity activity;
}
