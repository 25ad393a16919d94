/*
 * Receives the complete PIN from the PIN input view and checks it with PinCodeManager. A match
 * finishes the check screen. A mismatch clears the entered PIN and shows the PIN error hint, so
 * the user can try again.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.UserCenter;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.PinCodeCallback;
import me.garsavio.GarsavioDoctorClassic.session.PinCodeManager;

final class CheckPinInputListener implements PinCodeCallback {
    CheckPinInputListener(CheckPinActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void onComplete(String pin) {
        if(PinCodeManager.verifyPin(pin)) {
            this.activity.finish();
        } else {
            this.activity.pinInput.clearPins();
            this.activity.pinInput.setHintText(R.string.pin_code_err);
        }

    }

    final CheckPinActivity activity;
}
