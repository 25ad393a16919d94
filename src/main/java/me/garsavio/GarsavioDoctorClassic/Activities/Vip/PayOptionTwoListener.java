/*
 * Click handler for payment option 2. It writes 2 into both payType and payMethod first, then
 * calls startAlipay with the activity.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

final class PayOptionTwoListener implements View.OnClickListener {
	PayOptionTwoListener(AskDoctorPayActivity activity) {
		this.activity = activity;

	}

	final AskDoctorPayActivity activity;

	@Override
	public final void onClick(View v) {
		this.activity.payType = 2;
		this.activity.payMethod = 2;
		AskDoctorPayActivity.startAlipay(this.activity);

	}
}
