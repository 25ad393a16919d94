/*
 * Collects a PIN through a PinCodeInput keypad in two flows. By default the user enters a new PIN
 * twice, and the listener gets it only if both entries match. After setVerifyMode, a single entry
 * is checked with PinCodeManager instead. onComplete drives both flows each time the keypad
 * reports a full entry, and the forget link cancels through the listener.
 */
package me.garsavio.GarsavioDoctorClassic.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.PinCodeCallback;
import me.garsavio.GarsavioDoctorClassic.View.PinCodeInput;
import me.garsavio.GarsavioDoctorClassic.session.PinCodeManager;

public final class PinCodeDialog extends Dialog implements PinCodeCallback {

    public PinCodeDialog(Context context, PinCodeDialogListener callback) {
        super(context, R.style.cyDialogTheme);
        this.callback = callback;
    }

    /**
     * Call this before the dialog is shown, because onStart reads the flag to choose the hint and
     * the forget link's visibility.
     */
    public final void setVerifyMode() {
        verifyMode = true;
    }

    @Override
    public final void onComplete(String pins) {
        if (verifyMode) {
            boolean pass = PinCodeManager.verifyPin(pins);
            if (pass) {
                if (callback != null)
                    callback.onPinSet(firstPin);
                dismiss();
            } else {
                keyboard.clearPins();
                keyboard.setHintText(R.string.pin_code_err);
            }
        } else {
            // The first entry is only remembered; the hint asks the user to repeat it.
            if (firstPin == null) {
                firstPin = pins;
                keyboard.clearPins();
                keyboard.setHintText(R.string.set_pin_code_hint_2);
            } else {
                if (secondPin == null) {
                    secondPin = pins;
                    if (firstPin.equals(secondPin)) {
                        if (callback != null)
                            callback.onPinSet(firstPin);
                        keyboard.clearPins();
                        dismiss();
                    } else {
                        // A mismatch discards both entries, so the next completion starts over as
                        // a first entry.
                        firstPin = null;
                        secondPin = null;
                        keyboard.clearPins();
                        keyboard.setHintText(R.string.error_pin_code_hint);
                    }
                    return;
                }
            }
        }
    }

    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pin_code_dialog);
        keyboard = new PinCodeInput(this, this);
        keyboard.clearPins();
        forgetPinView = findViewById(R.id.forget_pin);
        (new Handler(getContext().getMainLooper())).postDelayed(new ShowKeyboardTask(this), 200L);
        forgetPinView.setOnClickListener(new ForgetPinClickListener(this));
    }

    protected final void onStart() {
        // The forget link appears only when verifying an existing PIN.
        if (verifyMode) {
            forgetPinView.setVisibility(View.VISIBLE);
            keyboard.setHintText(R.string.input_pin_code);
        } else {
            keyboard.setHintText(R.string.pin_code_hint);
            forgetPinView.setVisibility(View.GONE);
        }
    }

    PinCodeInput keyboard;
    private View forgetPinView;
    private String firstPin;
    PinCodeDialogListener callback;
    private String secondPin;
    private boolean verifyMode;
}
