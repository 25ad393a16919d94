/*
 * Dialog listener used when a PIN is already stored: a successful entry stores a null PIN and
 * resets the label to set_my_pin_code, while cancelling opens a forgotten-PIN dialog whose button
 * leads to login.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.UserCenter;

import android.app.AlertDialog;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.dialogs.PinCodeDialogListener;
import me.garsavio.GarsavioDoctorClassic.session.PinCodeManager;

final class PinCodeSetCallback implements PinCodeDialogListener {
    final PinCodeClickListener outer;

    PinCodeSetCallback(PinCodeClickListener outer) {
        this.outer = outer;
    }

    @Override
    public final void onCancel() {
        (new AlertDialog.Builder(this.outer.activity)).setTitle(R.string.forget_pin_code_title).setMessage(R.string.forget_pin_code_msg).setNegativeButton(R.string.ok, new ForgotPinLoginClickListener(this)).show();
    }

    @Override
    public final void onPinSet(String text) {
        // The entered text is ignored; null is stored in place of the PIN.
        PinCodeManager.savePinCode(this.outer.activity, null);
        ((TextView) this.outer.activity.findViewById(R.id.pin_code_text)).setText(R.string.set_my_pin_code);
    }
}
