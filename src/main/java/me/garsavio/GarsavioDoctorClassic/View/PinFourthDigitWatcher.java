/*
 * Watcher on the last PIN box that trims it to one character and reports the PIN when all boxes
 * are filled.
 */
package me.garsavio.GarsavioDoctorClassic.View;

import android.text.Editable;
import android.text.TextWatcher;

final class PinFourthDigitWatcher implements TextWatcher {

	final PinCodeInput pinInput;

	PinFourthDigitWatcher(PinCodeInput pinInput) {
		this.pinInput = pinInput;
	}

    public final void afterTextChanged(Editable s) {
		// There is no next box, so text past the first character is dropped: "56" leaves "5".
		if (s.length() > 1) {
			pinInput.pin4.setText(s.subSequence(0, 1));
		}
		// All four lengths must be exactly 1, so an empty box, such as one just deleted, blocks
		// the report.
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
