/*
 * Cancel listener for CommonWebViewActivity's dialog 10. Cancelling closes that dialog and then
 * finishes the activity.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

import android.content.DialogInterface;

final class CommonWebCancelListener implements DialogInterface.OnCancelListener {
    final CommonWebViewActivity activity;

    CommonWebCancelListener(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // dismissDialog throws IllegalArgumentException if dialog 10 was never shown through
        // showDialog. Ignoring it lets finish still run.
        try {
            this.activity.dismissDialog(10);
        } catch (IllegalArgumentException e) {
        }
        this.activity.finish();
    }
}
