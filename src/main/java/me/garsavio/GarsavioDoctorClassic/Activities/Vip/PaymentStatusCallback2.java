/*
 * Uses the same error handling as PaymentQueryCallback. Both paths close dialog 108, and a null
 * exception or null reply shows the generic network error toast.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

/**
 * Handles the reply to the payment status check and passes it on to showCancelDialog or showProgressDialog.
 */
final class PaymentStatusCallback2 implements ResponseListener {

    final PaymentActivity activity;

    PaymentStatusCallback2(PaymentActivity paymentActivity) {
        this.activity = paymentActivity;
    }

    @Override // me.garsavio.GarsavioDoctorClassic.network.ResponseListener
    public final void onError(ApiRequest apiRequest, Exception exc) {
        try {
            this.activity.dismissDialog(108);
        } catch (Exception e) {
            // the progress dialog was not showing
        }
        // When an exception is present, the toast shows its toString text as it is.
        if (exc == null) {
            Toast.makeText(this.activity, R.string.default_network_error, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.activity, exc.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override // me.garsavio.GarsavioDoctorClassic.network.ResponseListener
    public final void onResult(ApiRequest apiRequest, ApiResult apiResult) {
        Boolean bool = (Boolean) apiResult.getData();
        // Null data is sent to onError, which closes dialog 108 itself, so the dismiss below runs
        // only for a real answer.
        if (bool == null) {
            onError(apiRequest, null);
            return;
        }
        try {
            this.activity.dismissDialog(108);
        } catch (Exception e) {
            // the progress dialog was not showing
        }
        // True calls AliPayActivity.markPaid before showCancelDialog. False shows the progress
        // dialog and does not call markPaid.
        if (bool.booleanValue()) {
            AliPayActivity.markPaid();
            this.activity.showCancelDialog();
        } else {
            this.activity.showProgressDialog();
        }
    }
}
