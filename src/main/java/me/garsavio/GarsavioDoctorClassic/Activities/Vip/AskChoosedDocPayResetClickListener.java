/*
 * Click handler for AskChoosedDocPayActivity that resets payMethod and then hands the activity to
 * payViaAlipay.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

/**
 * Sets the pay method to 0 and starts the payment.
 */
final class AskChoosedDocPayResetClickListener
        implements View.OnClickListener {

	AskChoosedDocPayResetClickListener(AskChoosedDocPayActivity askChoosedDocPayActivity) {
		this.activity = askChoosedDocPayActivity;
	}
    final AskChoosedDocPayActivity activity;

	@Override
    public void onClick(View v) {
		// The field is written before payViaAlipay is called.
		this.activity.payMethod = 0;
		AskChoosedDocPayActivity.payViaAlipay(this.activity);
	}
}
