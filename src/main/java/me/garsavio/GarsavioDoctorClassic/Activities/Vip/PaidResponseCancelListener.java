/*
 * Dialog cancel handler that finishes the owning AskDocPaidResponseActivity, so cancelling the
 * dialog also closes that screen.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.content.DialogInterface;

final class PaidResponseCancelListener implements
		DialogInterface.OnCancelListener {
	PaidResponseCancelListener(AskDocPaidResponseActivity activity) {
		this.activity = activity;

	}

	final AskDocPaidResponseActivity activity;

	@Override
	public final void onCancel(DialogInterface dialog) {
		this.activity.finish();

	}
}
