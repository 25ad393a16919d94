/*
 * Cancel listener for a dialog on the patient profile screen: cancelling that dialog, for example
 * with the back key, finishes the whole activity.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.UserCenter;

import android.content.DialogInterface;

final class ProfileDialogCancelFinisher implements DialogInterface.OnCancelListener {
    final PatientProfileInfoActivity activity;

    ProfileDialogCancelFinisher(PatientProfileInfoActivity patientprofileinfo) {
        this.activity = patientprofileinfo;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.activity.finish();
    }
}
