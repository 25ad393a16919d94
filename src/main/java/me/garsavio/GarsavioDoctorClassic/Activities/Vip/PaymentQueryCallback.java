/*
 * Handles the reply to a paid-or-not query. True calls AliPayActivity.markPaid and then
 * onPaySuccess; false goes on to access$600. Errors and null data close progress dialog 108 and
 * show a toast.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

final class PaymentQueryCallback implements ResponseListener {

    final PaymentActivity activity;

    PaymentQueryCallback(PaymentActivity paymentActivity) {
        this.activity = paymentActivity;
    }

    @Override // me.garsavio.GarsavioDoctorClassic.network.ResponseListener
    public final void onError(ApiRequest apiRequest, Exception exc) {
        try {
            this.activity.dismissDialog(108);
        } catch (Exception e) {
            // the progress dialog was not showing
        }
        // A null exception, as passed from onResult when data is missing, shows the generic
        // network error string instead of exception text.
        if (exc == null) {
            Toast.makeText(this.activity, R.string.default_network_error, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.activity, exc.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override // me.garsavio.GarsavioDoctorClassic.network.ResponseListener
    public final void onResult(ApiRequest apiRequest, ApiResult apiResult) {
        Boolean bool = (Boolean) apiResult.getData();
        if (bool == null) {
            onError(apiRequest, null);
            return;
        }
        try {
            this.activity.dismissDialog(108);
        } catch (Exception e) {
            // the progress dialog was not showing
        }
        // access$900 runs for every non-null reply, paid or not, before the branch.
        PaymentActivity.access$900(this.activity);
        if (bool.booleanValue()) {
            AliPayActivity.markPaid();
            Toast.makeText(this.activity, R.string.already_paid, Toast.LENGTH_SHORT).show();
            this.activity.onPaySuccess();
            // This return keeps a paid order from also reaching access$600.
            return;
        }
        PaymentActivity.access$600(this.activity);
    }
}
