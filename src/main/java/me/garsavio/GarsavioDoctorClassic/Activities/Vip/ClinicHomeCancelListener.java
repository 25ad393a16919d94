/*
 * Dialog cancel handler that finishes ClinicHomeActivity, so cancelling the dialog it is attached
 * to closes the whole screen and not just the dialog.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.content.DialogInterface;

final class ClinicHomeCancelListener
        implements DialogInterface.OnCancelListener {

	ClinicHomeCancelListener(ClinicHomeActivity clinicHomeActivity) {
		this.activity = clinicHomeActivity;
	}
    final ClinicHomeActivity activity;

	@Override
    public void onCancel(DialogInterface dialog) {
		this.activity.finish();
	}
}
