package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

final class PayResetZeroListener implements View.OnClickListener {
	PayResetZeroListener(AskDoctorPayActivity activity) {
		this.activity = activity;

	}

	final AskDoctorPayActivity activity;

	@Override
	public final void onClick(View v) {
		// payType and payMethod are always set together to the same value, then the payment
		// starts.
		this.activity.payType = 0;
		this.activity.payMethod = 0;
		AskDoctorPayActivity.startAlipay(this.activity);

	}
}
