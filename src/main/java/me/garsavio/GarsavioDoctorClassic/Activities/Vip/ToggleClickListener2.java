/*
 * Reaches the same submitProblem call that TaskResultHandler and ClearAndRefreshListener make
 * after their own steps, here with nothing run before it.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

/**
 * Passes the click straight to submitProblem.
 */
final class ToggleClickListener2 implements View.OnClickListener {
	@Override
	public final void onClick(View v) {
		AskDoctorProblemActivity.submitProblem(this.activity);
	}

	ToggleClickListener2(AskDoctorProblemActivity activity) {
		this.activity = activity;
	}

	final AskDoctorProblemActivity activity;
}
