/*
 * Watcher on the third PIN box that keeps one character, sends the rest to box four and moves
 * focus on while typing here.
 */
package me.garsavio.GarsavioDoctorClassic.View;

import android.text.Editable;
import android.text.TextWatcher;

final class PinThirdDigitWatcher implements TextWatcher {

	final PinCodeInput pinInput;

	PinThirdDigitWatcher(PinCodeInput pinInput) {
		this.pinInput = pinInput;
	}

    public final void afterTextChanged(Editable s) {
		// Example: "34" keeps "3" here and sets "4" in box four, whose watcher trims anything past
		// its first character.
		if (s.length() > 1) {
			pinInput.pin3.setText(s.subSequence(0, 1));
			pinInput.pin4.setText(s.subSequence(1, s.length()));
		} else if (s.length() == 1) {
			if (pinInput.pin3.hasFocus()) {
				pinInput.pin4.requestFocus();
				pinInput.pin4.setSelection(pinInput.pin4.getText().length());
			}
		}
		// Reports only when each of the four boxes has a length of exactly one.
		if (pinInput.pin1.getText().length() == 1
				&& pinInput.pin2.getText().length() == 1
				&& pinInput.pin3.getText().length() == 1
				&& pinInput.pin4.getText().length() == 1) {
			String pin = pinInput.pin1.getText().toString()
					+ pinInput.pin2.getText() + pinInput.pin3.getText()
					+ pinInput.pin4.getText();

            pinInput.listener.onComplete(pin);
		}

    }

	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {

	}
}
