package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.content.DialogInterface;

/**
 * When the dialog is cancelled, marks the date as picked first and then closes the
 * screen.
 */
final class InputProfileCancelListener implements DialogInterface.OnCancelListener {

    final InputPatientProfileInfoActivity activity;

    InputProfileCancelListener(InputPatientProfileInfoActivity inputPatientProfileInfoActivity) {
        this.activity = inputPatientProfileInfoActivity;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        this.activity.datePicked = true;
        this.activity.finish();
    }
}
