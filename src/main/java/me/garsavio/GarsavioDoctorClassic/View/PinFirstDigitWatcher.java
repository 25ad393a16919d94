/*
 * Watcher on the first PIN box that keeps one character there and moves input forward.
 */
package me.garsavio.GarsavioDoctorClassic.View;

import android.text.Editable;
import android.text.TextWatcher;

final class PinFirstDigitWatcher implements TextWatcher {

	final PinCodeInput pinInput;

	PinFirstDigitWatcher(PinCodeInput pinInput) {
		this.pinInput = pinInput;
	}

	public final void afterTextChanged(Editable s) {
		// Example: "1234" keeps "1" here and sets "234" in box two, whose watcher splits it on in
		// turn until box four holds "4".
		if (s.length() > 1) {
			pinInput.pin1.setText(s.subSequence(0, 1));
			pinInput.pin2.setText(s.subSequence(1, s.length()));
		} else if (s.length() == 1) {
			// Focus moves on only while the user is typing in this box, not when its text is set
			// from elsewhere.
			if (pinInput.pin1.hasFocus()) {
				pinInput.pin2.requestFocus();
				pinInput.pin2.setSelection(pinInput.pin2.getText().length());
			}
		}
		// Whichever box changes last reports the PIN.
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
