/*
 * Finishes the refund activity whenever the dialog this listener is attached to is cancelled, so
 * cancelling the dialog also leaves the refund screen.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.UserCenter;

import android.content.DialogInterface;

final class ApplyRefundCancelListener implements DialogInterface.OnCancelListener {
    ApplyRefundCancelListener(ApplyRefundActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void onCancel(DialogInterface dialog) {
        this.activity.finish();
    }

    final ApplyRefundActivity activity;
}
