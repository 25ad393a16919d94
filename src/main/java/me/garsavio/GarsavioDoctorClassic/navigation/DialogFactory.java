/*
 * Builds an indeterminate progress dialog whose cancelability depends on whether a cancel listener
 * is given.
 */
package me.garsavio.GarsavioDoctorClassic.navigation;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

public final class DialogFactory {

    public static ProgressDialog createProgressDialog(Context context,
            String message, DialogInterface.OnCancelListener cancelListener) {

        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setIndeterminate(true);

        // A listener makes the dialog cancelable and is called on cancel; null leaves the user no
        // way to cancel it.
        if (cancelListener != null) {
            dialog.setCancelable(true);
            dialog.setOnCancelListener(cancelListener);
        } else {
            dialog.setCancelable(false);
        }

        return dialog;
    }
}
