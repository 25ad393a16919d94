/*
 * Dialog listener used when no PIN is stored yet: an entered PIN is saved, PinCodeManager is
 * marked active, and the user-center label switches to the del_my_pin_code text; cancelling does
 * nothing.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.UserCenter;

import android.widget.TextView;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.dialogs.PinCodeDialogListener;
import me.garsavio.GarsavioDoctorClassic.session.PinCodeManager;

final class PinCodeDeleteCallback implements PinCodeDialogListener {
    final PinCodeClickListener outer;

    PinCodeDeleteCallback(PinCodeClickListener outer) {
        this.outer = outer;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onPinSet(String pinCode) {
        PinCodeManager.savePinCode(this.outer.activity, pinCode);
        PinCodeManager.markActive();
        ((TextView) this.outer.activity.findViewById(R.id.pin_code_text)).setText(R.string.del_my_pin_code);
    }
}
