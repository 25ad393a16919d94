/*
 * Click handler that calls loadPatientProfile on AskDoctorProblemActivity and keeps no state
 * besides the activity reference.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

final class ProblemRetryListener implements View.OnClickListener {
	ProblemRetryListener(AskDoctorProblemActivity activity) {
		this.activity = activity;

	}

	final AskDoctorProblemActivity activity;

	@Override
	public final void onClick(View v) {
		this.activity.loadPatientProfile();

	}
}
