/*
 * Network callback for an order request. On success it copies balance and needPay onto the pay
 * activity, records the order number with AliPayActivity, closes dialog 35122 and shows the
 * balance info.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.api.request.OrderResult;

final class PayRequestCallback implements ResponseListener {
	final AskDoctorPayActivity activity;

	PayRequestCallback(AskDoctorPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onError(ApiRequest request, Exception error) {
		// dismissDialog throws IllegalArgumentException if dialog 35122 was never shown. That case
		// is ignored so the error toast still appears.
		try {
			this.activity.dismissDialog(35122);
		} catch (IllegalArgumentException error2) {

		}
		Toast.makeText(this.activity, R.string.default_network_error,
				Toast.LENGTH_SHORT).show();

	}

	@Override
	public final void onResult(ApiRequest request, ApiResult result) {
		OrderResult data = (OrderResult) result.getData();
		// A null payload goes to onError, which shows the same default network error toast and
		// leaves balance and payAmount untouched.
		if (data == null) {
			this.onError(request, (Exception) null);
			return;
		}
		this.activity.balance = data.balance;
		this.activity.payAmount = data.needPay;
		// The order number is stored before showBalanceInfo runs, so the next step can read it.
		AliPayActivity.setOrderId(data.orderNo);
		try {
			this.activity
					.dismissDialog(35122);
		} catch (IllegalArgumentException error3) {

		}
		AskDoctorPayActivity.showBalanceInfo(this.activity);

	}
}
