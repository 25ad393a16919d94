/*
 * Handles an order reply that carries an integer code. A code of 0 copies the constructor's phone
 * number into the activity and goes on through access$600; any other code shows an order failure
 * alert. Each path closes progress dialog 104 first.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.app.AlertDialog;
import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

final class PaymentOrderCallback implements ResponseListener {

    final PaymentActivity activity;

    final String phoneNumber;

    PaymentOrderCallback(PaymentActivity paymentActivity, String phoneNumber) {
        this.activity = paymentActivity;
        this.phoneNumber = phoneNumber;
    }

    @Override // me.garsavio.GarsavioDoctorClassic.network.ResponseListener
    public final void onError(ApiRequest apiRequest, Exception exc) {
        try {
            this.activity.dismissDialog(104);
        } catch (Exception e) {
            // the progress dialog was not showing
        }
        // A null exception, which onResult passes when data is missing, shows the generic network
        // error. Otherwise the exception's toString text is shown.
        if (exc == null) {
            Toast.makeText(this.activity, R.string.default_network_error, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.activity, exc.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override // me.garsavio.GarsavioDoctorClassic.network.ResponseListener
    public final void onResult(ApiRequest apiRequest, ApiResult apiResult) {
        Integer num = (Integer) apiResult.getData();
        // Null data counts as a failure. onError then closes dialog 104 itself, which is why the
        // dismiss below comes after this check.
        if (num == null) {
            onError(apiRequest, null);
            return;
        }
        try {
            this.activity.dismissDialog(104);
        } catch (Exception e) {
            // the progress dialog was not showing
        }
        if (num.intValue() != 0) {
            new AlertDialog.Builder(this.activity).setTitle(R.string.generate_order_failed).setPositiveButton(R.string.ok, null).show();
        } else {
            // phone is set only for a zero code, so a failed order leaves the activity's earlier
            // number in place.
            this.activity.phone = this.phoneNumber;
            PaymentActivity.access$600(this.activity);
        }
    }
}
