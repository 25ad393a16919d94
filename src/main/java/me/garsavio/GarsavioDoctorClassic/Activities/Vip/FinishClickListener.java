/*
 * Dialog button that only finishes the activity. Unlike ExitConfirmListener, it saves no draft
 * first.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.content.DialogInterface;

final class FinishClickListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.activity.finish();
	}

	FinishClickListener(AskDoctorProblemActivity activity) {
		this.activity = activity;
	}

	final AskDoctorProblemActivity activity;
}
