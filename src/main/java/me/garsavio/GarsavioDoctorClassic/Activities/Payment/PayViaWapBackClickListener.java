/*
 * Back-button handler for PayViaWapActivity; finishing returns to the screen that started it, with
 * no result set.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Payment;

import android.view.View;

/**
 * Leaves the cashier and goes back to the pay screen.
 */
final class PayViaWapBackClickListener implements View.OnClickListener {
	final PayViaWapActivity activity;

	PayViaWapBackClickListener(PayViaWapActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.finish();
	}
}
