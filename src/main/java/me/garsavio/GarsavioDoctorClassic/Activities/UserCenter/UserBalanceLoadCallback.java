/*
 * Handles the balance query: a non-null Integer result is stored in balanceState and shown with
 * the 元 suffix in price_large, and above zero a refund button is added to the title bar. A null
 * result or a network error closes dialog 35122, shows a toast and finishes the activity.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.UserCenter;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

final class UserBalanceLoadCallback implements ResponseListener {
    final UserBalanceActivity activity;

    UserBalanceLoadCallback(UserBalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(ApiRequest apiRequest, Exception exception) {
        try {
            this.activity.dismissDialog(35122);
        } catch (IllegalArgumentException e) {
        }

        // A null exception, as sent from onResult when the balance is missing, gets the default
        // network message; otherwise the exception's text is shown.
        if (exception == null) {
            Toast.makeText(this.activity, R.string.default_network_error, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.activity, exception.toString(), Toast.LENGTH_SHORT).show();
        }

        this.activity.finish();
    }

    @Override
    public final void onResult(ApiRequest apiRequest, ApiResult apiResult) {
        Integer balance = (Integer) apiResult.getData();
        if (balance == null) {
            this.onError(apiRequest, (Exception) null);
            return;
        }

        // Stored first so the label and the refund check read the same value: for 15 the view
        // shows 15元 and the refund button appears, for 0 it shows 0元 with no button.
        this.activity.balanceState = balance.intValue();
        try {
            this.activity.dismissDialog(35122);
        } catch (IllegalArgumentException e) {
        }

        ((TextView) this.activity.findViewById(R.id.price_large)).setText(this.activity.balanceState + "元");
        if (this.activity.balanceState > 0) {
            this.activity.titleBar.setRightButtonVisibility(View.VISIBLE);
            this.activity.titleBar.setRightButton("申请退款", new BalanceRefundClickListener(this));
        }

    }
}
