/*
 * Shows a dialog with the forgotten-PIN title and message when tapped. Its single button sits in
 * the negative slot but is labelled ok, and it hands off to ForgetPinDialogListener to start the
 * login flow.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.UserCenter;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.R;

final class ForgetPinClickListener implements View.OnClickListener {
    ForgetPinClickListener(CheckPinActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void onClick(View view) {
        (new android.app.AlertDialog.Builder(this.activity)).setTitle(R.string.forget_pin_code_title).setMessage(R.string.forget_pin_code_msg).setNegativeButton(R.string.ok, new ForgetPinDialogListener(this)).show();
    }

    final CheckPinActivity activity;
}
