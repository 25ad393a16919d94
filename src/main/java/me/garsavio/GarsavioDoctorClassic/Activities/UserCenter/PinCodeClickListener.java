/*
 * Toggles the PIN lock from the user center: with a PIN stored it opens the dialog in verify mode
 * with PinCodeSetCallback, otherwise it opens the plain dialog with PinCodeDeleteCallback.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.UserCenter;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.dialogs.PinCodeDialog;
import me.garsavio.GarsavioDoctorClassic.session.PinCodeManager;

final class PinCodeClickListener implements android.view.View.OnClickListener {
    final UserCenterActivity activity;

    PinCodeClickListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        if (PinCodeManager.hasPinCode(this.activity)) {
            PinCodeDialog dialog = new PinCodeDialog(activity, new PinCodeSetCallback(this));
            // Verify mode is set before show(), so the dialog is already in that mode when it
            // appears.
            dialog.setVerifyMode();
            dialog.show();
        } else {
            new PinCodeDialog(this.activity, new PinCodeDeleteCallback(this)).show();
        }
    }
}
