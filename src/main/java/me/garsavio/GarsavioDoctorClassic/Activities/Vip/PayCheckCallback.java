/*
 * Network callback for a payment check. It closes dialog 108, then either reports an error or
 * branches on the Boolean payload the server returned.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

final class PayCheckCallback implements ResponseListener {
	final AskDoctorPayActivity activity;

	PayCheckCallback(AskDoctorPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onError(ApiRequest request, Exception error) {
		// dismissDialog throws if dialog 108 was never shown. Every exception here is swallowed,
		// so the toast and onPayResult still run.
		try {
			this.activity.dismissDialog(108);
		} catch (Exception e) {
		}
		if (error == null) {
			Toast.makeText(this.activity, R.string.default_network_error,
					Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(this.activity, error.toString(), Toast.LENGTH_SHORT)
					.show();
		}
		// onPayResult(1) is reached on every failure, including a null payload that onResult
		// routes here.
		this.activity.onPayResult(1);

	}

	@Override
	public final void onResult(ApiRequest request, ApiResult result) {
		Boolean paid = (Boolean) result.getData();
		// A null payload is handled like a failure with no exception, so the default network error
		// text is shown.
		if (paid == null) {
			this.onError(request, (Exception) null);
		} else {
			try {
				this.activity
						.dismissDialog(108);
			} catch (Exception error2) {
			}
			if (paid) {
				AliPayActivity.markPaid();
				this.activity.showCancelDialog();
			} else {
				this.activity.showProgressDialog();
			}
		}
	}
}
