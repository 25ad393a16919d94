/*
 * Forwards a click on the paid text to the owner adapter's PaidProblemListener, and does nothing
 * while no listener is set.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.view.View;

final class PaidProblemTextClickListener implements View.OnClickListener {
	final PaidProblemTitleAdapter owner;

	PaidProblemTextClickListener(PaidProblemTitleAdapter owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		if (owner.listener != null) {
			owner.listener.onPaidTextClick();
		}
	}

}
