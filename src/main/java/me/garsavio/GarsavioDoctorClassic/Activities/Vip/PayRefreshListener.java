/*
 * Click handler that hands the pay activity to the static payWithBalance method. It sets no fields
 * before the call.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

final class PayRefreshListener implements View.OnClickListener {
	PayRefreshListener(AskDoctorPayActivity activity) {
		this.activity = activity;

	}

	final AskDoctorPayActivity activity;

	@Override
	public final void onClick(View v) {
		// Pays the order from the balance.
		AskDoctorPayActivity.payWithBalance(this.activity);

	}
}
