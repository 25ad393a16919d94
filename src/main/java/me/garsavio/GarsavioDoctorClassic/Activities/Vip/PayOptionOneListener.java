/*
 * Click handler for payment option 1. It sets both payType and payMethod to 1, then calls
 * startAlipay with the activity.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

final class PayOptionOneListener implements View.OnClickListener {
	PayOptionOneListener(AskDoctorPayActivity activity) {
		this.activity = activity;

	}

	final AskDoctorPayActivity activity;

	@Override
	public final void onClick(View v) {
		this.activity.payType = 1;
		this.activity.payMethod = 1;
		AskDoctorPayActivity.startAlipay(this.activity);

	}
}
