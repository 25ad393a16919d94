/*
 * Network callback for paying with the balance. It closes dialog 30755, then either shows an error
 * toast or, when a PaidByBalanceResult arrives, calls onPaySuccess.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.api.request.PaidByBalanceResult;

final class PayResultCallback implements ResponseListener {
	final AskDoctorPayActivity activity;

	PayResultCallback(AskDoctorPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onError(ApiRequest request, Exception error) {
		try {
			this.activity.dismissDialog(30755);
		} catch (IllegalArgumentException error2) {

		}
		// A null error, as passed from onResult for a null payload, shows the default network
		// error text. Otherwise the exception's toString is shown.
		if (error == null) {
			Toast.makeText(this.activity, R.string.default_network_error,
					Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(this.activity, error.toString(), Toast.LENGTH_SHORT)
					.show();
		}
	}

	@Override
	public final void onResult(ApiRequest request, ApiResult result) {
		PaidByBalanceResult data = (PaidByBalanceResult) result.getData();
		if (data == null) {
			this.onError(request, (Exception) null);
			return;
		}
		// Only the presence of the payload is checked; none of its fields are read before
		// onPaySuccess.
		try {
			this.activity.dismissDialog(30755);
		} catch (IllegalArgumentException error3) {

		}
		this.activity.onPaySuccess();
	}
}
