/*
 * Dialog cancel handler that finishes AskDoctorPayActivity, so cancelling its dialog closes the
 * pay screen.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.content.DialogInterface;

final class PayCancelListener implements DialogInterface.OnCancelListener {
	PayCancelListener(AskDoctorPayActivity activity) {
		this.activity = activity;

	}

	final AskDoctorPayActivity activity;

	@Override
	public final void onCancel(DialogInterface dialog) {
		this.activity.finish();

	}
}
