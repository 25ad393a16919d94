/*
 * Handles the forget-PIN link: it dismisses the PinCodeDialog and, when a listener is set, reports
 * onCancel to it.
 */
package me.garsavio.GarsavioDoctorClassic.dialogs;

import android.view.View;

final class ForgetPinClickListener implements View.OnClickListener {
    ForgetPinClickListener(PinCodeDialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(View v) {
        dialog.dismiss();
        if (dialog.callback != null)
            dialog.callback.onCancel();
    }

    final PinCodeDialog dialog;
}
