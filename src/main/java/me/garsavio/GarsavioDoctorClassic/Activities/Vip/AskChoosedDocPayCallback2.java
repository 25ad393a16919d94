/*
 * Handles the reply to the order request for AskChoosedDocPayActivity. On success it copies the
 * balance and amount due into the activity, passes the order number to AliPayActivity, closes
 * dialog 35122 and shows the pay options. On failure or an empty reply it closes the same dialog
 * and shows a toast.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.api.request.OrderResult;

final class AskChoosedDocPayCallback2
        implements me.garsavio.GarsavioDoctorClassic.network.ResponseListener {

	AskChoosedDocPayCallback2(AskChoosedDocPayActivity askChoosedDocPayActivity) {
		this.activity = askChoosedDocPayActivity;
	}
    final AskChoosedDocPayActivity activity;

	@Override
    public void onError(me.garsavio.GarsavioDoctorClassic.network.ApiRequest request, Exception exception) {
		try {
			// dismissDialog throws IllegalArgumentException if dialog 35122 was never shown with
			// showDialog, so that case is swallowed and the toast still appears.
			this.activity.dismissDialog(35122);
		} catch (IllegalArgumentException ignored) {
		}

		if(exception == null) {
			Toast.makeText(this.activity, R.string.default_network_error, Toast.LENGTH_SHORT)
					.show();
		} else {
			Toast.makeText(this.activity, exception.toString(), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
    public void onResult(me.garsavio.GarsavioDoctorClassic.network.ApiRequest request,
			me.garsavio.GarsavioDoctorClassic.network.ApiResult result) {
		OrderResult object = (OrderResult) result.getData();
		// A null payload is handled as an error with a null exception, which shows the default
		// network message.
		if(object == null) {
			this.onError(request, null);
			return;
		}

		// These values are stored before the dialog closes and showPayOptions is called.
		activity.balance = object.balance;
		activity.amountDue = object.needPay;
		AliPayActivity.setOrderId(object.orderNo);

		try {
			activity.dismissDialog(35122);
		} catch (IllegalArgumentException ignored) {
		}

		AskChoosedDocPayActivity.showPayOptions(activity);
	}
}
