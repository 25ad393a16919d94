/*
 * Handles the positive button of the refund confirmation dialog. It reaches the refund activity
 * through the callback that built the dialog and finishes it, so the screen closes once the user
 * acknowledges.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.UserCenter;

import android.content.DialogInterface;

final class ApplyRefundDialogListener implements DialogInterface.OnClickListener {
    ApplyRefundDialogListener(ApplyRefundResultCallback owner) {
        this.owner = owner;
    }

    @Override
    final public void onClick(DialogInterface dialog, int which) {
        this.owner.activity.finish();
    }

    final ApplyRefundResultCallback owner;
}
