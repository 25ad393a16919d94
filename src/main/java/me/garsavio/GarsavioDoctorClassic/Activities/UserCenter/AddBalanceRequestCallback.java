/*
 * Handles the server reply to the add-balance order request. A failed request, or a reply with no
 * order data, closes progress dialog 1 and shows a toast. A reply with an order stores its number
 * on the activity class and, depending on the activity's payMethod, starts the matching payment
 * flow.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.UserCenter;

import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.api.request.OrderInfo;

final class AddBalanceRequestCallback implements ResponseListener {
    AddBalanceRequestCallback(AddUserBalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void onError(ApiRequest request, Exception error) {
        // dismissDialog throws IllegalArgumentException when dialog 1 is not showing, so it is
        // caught and ignored and the toast still appears.
        try {
            this.activity.dismissDialog(1);
        } catch (IllegalArgumentException ex) {
        }

        // A null error comes from onResult when the reply had no usable data, so the generic
        // network error text is shown instead of the exception's toString.
        if (error == null) {
            Toast.makeText(this.activity, R.string.default_network_error, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.activity, error.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    final public void onResult(ApiRequest request, ApiResult result) {
        OrderInfo orderInfo = (OrderInfo) result.getData();
        if (orderInfo == null) {
            // Routing through onError reuses its dialog dismissal and shows the default network
            // error toast.
            this.onError(request, (Exception) null);
            return;
        }

        try {
            this.activity.dismissDialog(1);
        } catch (IllegalArgumentException ex) {
        }

        AddUserBalanceActivity.setOrderId(orderInfo.orderNo);
        // Pay method 3 stops here with no payment started. Methods 0 and 1 go to startPay; any other
        // value goes to startCreditCardWap.
        if (this.activity.payMethod != 3) {
            // The pending mark is set before either flow starts. For example, payMethod 1, set by
            // the second add-balance click listener, leads to startPay(1), while payMethod 2 leads
            // to startCreditCardWap.
            AddUserBalanceActivity.markPaymentPending();
            if (this.activity.payMethod != 0 && this.activity.payMethod != 1) {
                this.activity.startCreditCardWap();
            } else {
                this.activity.startPay(this.activity.payMethod);
            }
        }

    }

    final AddUserBalanceActivity activity;
}
