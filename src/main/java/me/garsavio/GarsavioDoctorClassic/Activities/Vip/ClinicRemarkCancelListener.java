/*
 * Finishes the owning ClinicRemarkActivity when the dialog this listener is registered on is
 * cancelled, for example with the back key, so cancelling that dialog also leaves the screen.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.content.DialogInterface;

final class ClinicRemarkCancelListener implements DialogInterface.OnCancelListener {

    final ClinicRemarkActivity activity;

    ClinicRemarkCancelListener(ClinicRemarkActivity clinicRemarkActivity) {
        this.activity = clinicRemarkActivity;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        this.activity.finish();
    }
}
