/*
 * Click handler that calls the activity's finishEditing and keeps no state besides the activity
 * reference.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
	@Override
	public final void onClick(View v) {
		AskDoctorProblemActivity.finishEditing(this.activity);
	}

	CancelClickListener(AskDoctorProblemActivity activity) {
		this.activity = activity;
	}

	final AskDoctorProblemActivity activity;
}
