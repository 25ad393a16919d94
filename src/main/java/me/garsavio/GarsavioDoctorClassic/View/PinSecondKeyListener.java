/*
 * Delete on an empty second box moves focus to box one with the cursor after its character.
 */
package me.garsavio.GarsavioDoctorClassic.View;

import android.view.KeyEvent;
import android.view.View;

final class PinSecondKeyListener implements View.OnKeyListener {

	final PinCodeInput pinInput;

	PinSecondKeyListener(PinCodeInput pinInput) {
		this.pinInput = pinInput;
	}

	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		if (pinInput.pin2.getText().length() == 0 && keyCode == KeyEvent.KEYCODE_DEL) {
			pinInput.pin1.requestFocus();
			pinInput.pin1.setSelection(pinInput.pin1.getText().length());
			// Returning true consumes the delete, so it is not also sent to the empty box.
			return true;
		}
		return false;
	}
}
