/*
 * Finishes the balance screen when its dialog is cancelled, so backing out of that dialog also
 * leaves the screen.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.UserCenter;

import android.content.DialogInterface;

final class UserBalanceCancelListener implements DialogInterface.OnCancelListener {
    final UserBalanceActivity activity;

    UserBalanceCancelListener(UserBalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.activity.finish();
    }
}
