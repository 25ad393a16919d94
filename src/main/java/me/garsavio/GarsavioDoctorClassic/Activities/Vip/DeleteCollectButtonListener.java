/*
 * Shows dialog 10 before calling cancelCollectProblem. DeleteCollectCallback closes dialog 10 when
 * the request fails.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

final class DeleteCollectButtonListener implements View.OnClickListener {
	@Override
	public final void onClick(View v) {
		this.activity.showDialog(10);
		AskDoctorProblemActivity.cancelCollectProblem(this.activity);
	}

	DeleteCollectButtonListener(AskDoctorProblemActivity activity) {
		this.activity = activity;
	}

	final AskDoctorProblemActivity activity;
}
