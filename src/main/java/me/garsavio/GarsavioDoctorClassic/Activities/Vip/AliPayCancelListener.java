/*
 * Cancel listener for a dialog: when the dialog is cancelled, it calls onPaySuccess on the
 * AliPayActivity it was built with.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.content.DialogInterface;

final class AliPayCancelListener implements DialogInterface.OnCancelListener {
	
	final AliPayActivity activity; // hold for onPaySuccess

	AliPayCancelListener(AliPayActivity host) {
		this.activity = host;
	}
	
	@Override
	public final void onCancel(DialogInterface dialogInterface) {
		this.activity.onPaySuccess();
		return;
	}
}
