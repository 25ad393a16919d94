/*
 * Finishes the add-balance activity whenever the dialog this listener is attached to is cancelled,
 * so cancelling the dialog also leaves that screen.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.UserCenter;

import android.content.DialogInterface;

final class AddBalanceCancelListener implements DialogInterface.OnCancelListener {
    AddBalanceCancelListener(AddUserBalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void onCancel(DialogInterface dialog) {
        this.activity.finish();
    }

    final AddUserBalanceActivity activity;
}
