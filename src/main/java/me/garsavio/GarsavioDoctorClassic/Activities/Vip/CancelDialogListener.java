/*
 * When the dialog is cancelled while dialogShown is still set, submits the problem with askType
 * "n", the same type NormalSubmitListener uses.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnCancelListener {
	@Override
	public final void onCancel(DialogInterface dialog) {
		if (this.activity.dialogShown) {
			this.activity.askType = "n";
			this.activity.getRequestManager().send(this.activity.buildSubmitRequest());
		}
	}

	CancelDialogListener(AskDoctorProblemActivity activity) {
		this.activity = activity;
	}

	final AskDoctorProblemActivity activity;
}
