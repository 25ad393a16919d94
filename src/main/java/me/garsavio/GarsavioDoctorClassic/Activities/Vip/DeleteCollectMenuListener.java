/*
 * Menu counterpart of DeleteCollectButtonListener: shows dialog 10, then calls
 * cancelCollectProblem, which DeleteCollectCallback answers.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

final class DeleteCollectMenuListener implements View.OnClickListener {
	@Override
	public final void onClick(View v) {
		this.activity.showDialog(10);
		AskDoctorProblemActivity.cancelCollectProblem(this.activity);
	}

	DeleteCollectMenuListener(AskDoctorProblemActivity activity) {
		this.activity = activity;
	}

	final AskDoctorProblemActivity activity;
}
