/*
 * Watcher on the second PIN box that keeps one character, sends any overflow to box three and
 * moves focus on.
 */
package me.garsavio.GarsavioDoctorClassic.View;

import android.text.Editable;
import android.text.TextWatcher;

final class PinSecondDigitWatcher implements TextWatcher {

	final PinCodeInput pinInput;

	PinSecondDigitWatcher(PinCodeInput pinInput) {
		this.pinInput = pinInput;
	}

    public final void afterTextChanged(Editable s) {
		// Example: "234" from box one's split stays as "2" here and passes "34" on to box three.
		if (s.length() > 1) {
			pinInput.pin2.setText(s.subSequence(0, 1));
			pinInput.pin3.setText(s.subSequence(1, s.length()));
		} else if (s.length() == 1) {
			// Only a box the user is typing in hands focus forward; text set from box one leaves
			// focus where it is.
			if (pinInput.pin2.hasFocus()) {
				pinInput.pin3.requestFocus();
				pinInput.pin3.setSelection(pinInput.pin3.getText().length());
			}
		}
		// Any box can finish the PIN, because any of them may be the last to receive a character.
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
