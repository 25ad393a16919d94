/*
 * Shows dialog 9 and starts collectProblem. CollectCallback closes dialog 9 on error, and
 * CollectMenuListener performs the same two steps.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

final class CollectButtonListener implements View.OnClickListener {
	@Override
	public final void onClick(View v) {
		this.activity.showDialog(9);
		AskDoctorProblemActivity.collectProblem(this.activity);
	}

	CollectButtonListener(AskDoctorProblemActivity activity) {
		this.activity = activity;
	}

	final AskDoctorProblemActivity activity;
}
