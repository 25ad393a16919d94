/*
 * Finishes the patient profile activity when the dialog it is attached to is cancelled, so backing
 * out of the dialog also leaves the screen.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.UserCenter;

import android.content.DialogInterface;

final class ProfileDialogCancelListener implements DialogInterface.OnCancelListener {
    final PatientProfileInfoActivity activity;

    ProfileDialogCancelListener(PatientProfileInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.activity.finish();
    }
}
