/*
 * Delete on an empty third box returns focus to box two with the cursor at the end of its text.
 */
package me.garsavio.GarsavioDoctorClassic.View;

import android.view.KeyEvent;
import android.view.View;

final class PinThirdKeyListener implements View.OnKeyListener {

	final PinCodeInput pinInput;

	PinThirdKeyListener(PinCodeInput pinInput) {
		this.pinInput = pinInput;
	}

	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		if (pinInput.pin3.getText().length() == 0 && keyCode == KeyEvent.KEYCODE_DEL) {
			pinInput.pin2.requestFocus();
			pinInput.pin2.setSelection(pinInput.pin2.getText().length());
			// Returning true marks the delete as handled, so the field ignores it.
			return true;
		}
		return false;
	}
}
