/*
 * Dialog button that saves the draft and then finishes the activity. FinishClickListener, by
 * contrast, finishes without saving.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.content.DialogInterface;

final class ExitConfirmListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.activity.saveDraft();
		this.activity.finish();
	}

	ExitConfirmListener(AskDoctorProblemActivity activity) {
		this.activity = activity;
	}

	final AskDoctorProblemActivity activity;
}
