/*
 * Same two steps as CollectButtonListener: show dialog 9, then call collectProblem, whose reply
 * CollectCallback handles.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

final class CollectMenuListener implements View.OnClickListener {
	@Override
	public final void onClick(View v) {
		this.activity.showDialog(9);
		AskDoctorProblemActivity.collectProblem(this.activity);
	}

	CollectMenuListener(AskDoctorProblemActivity activity) {
		this.activity = activity;
	}

	final AskDoctorProblemActivity activity;
}
