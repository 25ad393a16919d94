/*
 * Delete on an empty fourth box moves focus back to box three with the cursor at its end.
 */
package me.garsavio.GarsavioDoctorClassic.View;

import android.view.KeyEvent;
import android.view.View;

final class PinFourthKeyListener implements View.OnKeyListener {

	final PinCodeInput pinInput;

	PinFourthKeyListener(PinCodeInput pinInput) {
		this.pinInput = pinInput;
	}

	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		if (pinInput.pin4.getText().length() == 0 && keyCode == KeyEvent.KEYCODE_DEL) {
			pinInput.pin3.requestFocus();
			pinInput.pin3.setSelection(pinInput.pin3.getText().length());
			// Consuming the key stops the empty field from also handling the same delete.
			return true;
		}
		return false;
	}
}
