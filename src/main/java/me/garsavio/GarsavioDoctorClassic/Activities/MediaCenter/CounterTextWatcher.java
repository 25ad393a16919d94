/*
 * Passes each text edit on to TextInputActivity.updateCounter, so the count of characters left
 * refreshes after every change. Only afterTextChanged acts; the before and during callbacks are
 * empty.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.MediaCenter;

import android.text.Editable;
import android.text.TextWatcher;

final class CounterTextWatcher implements TextWatcher {
	final TextInputActivity activity;

	CounterTextWatcher(TextInputActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
		activity.updateCounter();
	}

	@Override
	public final void beforeTextChanged(CharSequence charSequence,
										int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence charSequence,
									int start, int before, int count) {
	}
}
