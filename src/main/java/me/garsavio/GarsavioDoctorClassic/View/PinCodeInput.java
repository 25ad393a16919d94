/*
 * Collects a PIN through four single-character boxes, found by id in either an activity or a
 * dialog. Each box has a text watcher that keeps one character in it, spills any extra text into
 * the next box and moves focus forward. The watchers call onComplete once all four boxes hold
 * exactly one character. Boxes two to four also get a key listener that moves focus back when
 * delete is pressed on an empty box.
 */
package me.garsavio.GarsavioDoctorClassic.View;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClassic.R;

public final class PinCodeInput {

	EditText pin1;
	EditText pin2;
	EditText pin3;
	EditText pin4;

	private TextView hintText;

	PinCodeCallback listener;

	public PinCodeInput(Activity activity, final PinCodeCallback listener) {
		this.listener = listener;
		pin1 = (EditText) activity.findViewById(R.id.pin1);
		pin2 = (EditText) activity.findViewById(R.id.pin2);
		pin3 = (EditText) activity.findViewById(R.id.pin3);
		pin4 = (EditText) activity.findViewById(R.id.pin4);
		hintText = (TextView) activity.findViewById(R.id.text_view);

		bindListeners();
	}

	public PinCodeInput(Dialog dialog, final PinCodeCallback listener) {
		this.listener = listener;
		pin1 = (EditText) dialog.findViewById(R.id.pin1);
		pin2 = (EditText) dialog.findViewById(R.id.pin2);
		pin3 = (EditText) dialog.findViewById(R.id.pin3);
		pin4 = (EditText) dialog.findViewById(R.id.pin4);
		hintText = (TextView) dialog.findViewById(R.id.text_view);

		bindListeners();
	}

	/**
	 * Box one gets no key listener, so a delete in an empty first box is left to the field itself.
	 */
	private void bindListeners() {
		pin1.addTextChangedListener(new PinFirstDigitWatcher(this));

		pin2.addTextChangedListener(new PinSecondDigitWatcher(this));
		pin3.addTextChangedListener(new PinThirdDigitWatcher(this));
		pin4.addTextChangedListener(new PinFourthDigitWatcher(this));

		pin2.setOnKeyListener(new PinSecondKeyListener(this));
		pin3.setOnKeyListener(new PinThirdKeyListener(this));
		pin4.setOnKeyListener(new PinFourthKeyListener(this));
	}

	/**
	 * Clearing each box fires its watcher, but since no box then holds one character, onComplete
	 * is not called; focus returns to box one.
	 */
	public final void clearPins() {
		pin1.setText("");
		pin2.setText("");
		pin3.setText("");
		pin4.setText("");
		pin1.requestFocus();
	}

	public final void setHintText(int resId) {
		this.hintText.setText(resId);
	}

	public final void showKeyboard() {
		((InputMethodManager) pin1.getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE))
				.showSoftInput(pin1, 0);
	}
}
