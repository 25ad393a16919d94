/*
 * Starts the login screen for a result from the PIN check activity, with request code 98 and the
 * flag set to true. The user center's login button uses 0 and false instead.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.UserCenter;

import android.content.DialogInterface;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class ForgetPinDialogListener implements DialogInterface.OnClickListener {
    ForgetPinDialogListener(ForgetPinClickListener owner) {
        this.owner = owner;
    }

    @Override
    final public void onClick(DialogInterface dialog, int which) {
        ActivityLauncher.startGarsavioLoginForResult(this.owner.activity, 98, true);
    }

    final ForgetPinClickListener owner;
}
