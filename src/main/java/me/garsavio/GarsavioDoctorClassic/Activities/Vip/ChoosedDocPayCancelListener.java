/*
 * Dialog cancel handler that finishes the owning AskChoosedDocPayActivity, so cancelling the
 * dialog also closes that screen.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.content.DialogInterface;

final class ChoosedDocPayCancelListener implements
		DialogInterface.OnCancelListener {
	ChoosedDocPayCancelListener(AskChoosedDocPayActivity activity) {
		this.activity = activity;

	}

	final AskChoosedDocPayActivity activity;

	@Override
	public final void onCancel(DialogInterface dialog) {
		this.activity.finish();

	}
}
