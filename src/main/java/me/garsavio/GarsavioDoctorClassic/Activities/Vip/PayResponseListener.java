/*
 * Checks a payment whose result data is a Boolean. Every outcome tries to close dialog 108 and
 * ends in a call to onPayResult.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

/**
 * Handles the payment check; onPayResult 0 means paid, 1 means failed or error.
 */
final class PayResponseListener implements ResponseListener {
	@Override
	public final void onError(ApiRequest request, Exception e) {
		// Any exception from dismissDialog is ignored, so the toast and the result report still
		// follow.
		try {
			this.activity.dismissDialog(108);
		}
		catch (Exception ex) {
		}
		// A null exception, which onResult passes when the data is missing, gets the
		// default_network_error toast instead of the exception text.
		if (e == null) {
			Toast.makeText(this.activity, R.string.default_network_error, Toast.LENGTH_SHORT).show();
		}
		else {
			Toast.makeText(this.activity, e.toString(), Toast.LENGTH_SHORT).show();
		}
		this.activity.onPayResult(1);
	}

	@Override
	public final void onResult(ApiRequest request, ApiResult result) {
		Boolean payed = (Boolean)result.getData();
		if (payed == null) {
			this.onError(request, null);
		}
		else {
			try {
				this.activity.dismissDialog(108);
			}
			catch (Exception e) {
			}

			// Example: Boolean.TRUE marks AliPayActivity as paid, shows the cancel dialog and
			// reports 0. Boolean.FALSE shows the progress dialog and reports 1.
			if (payed.booleanValue()) {
				AliPayActivity.markPaid();
				this.activity.showCancelDialog();
				this.activity.onPayResult(0);
			}
			else {
				this.activity.showProgressDialog();
				this.activity.onPayResult(1);
			}
		}
	}

	PayResponseListener(AskChoosedDocPayActivity activity) {
		this.activity = activity;
	}

	final AskChoosedDocPayActivity activity;
}
