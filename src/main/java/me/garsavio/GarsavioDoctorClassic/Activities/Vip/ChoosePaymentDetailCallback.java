/*
 * Receives the price-list response for the payment screen. A non-null SupportPriceResult is kept
 * in the static ChoosePaymentActivity.priceList, dialog 35122 is dismissed and fillPriceTable is
 * called. A failure or a null payload shows a toast and finishes the activity.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.api.request.SupportPriceResult;

/**
 * ChoosePaymentActivity
 */
final class ChoosePaymentDetailCallback implements ResponseListener {

    final ChoosePaymentActivity activity;

    ChoosePaymentDetailCallback(ChoosePaymentActivity choosePaymentActivity) {
        this.activity = choosePaymentActivity;
    }

    @Override
    public final void onError(ApiRequest request, Exception error) {
        // dismissDialog throws IllegalArgumentException if that dialog was never shown, so the
        // exception is ignored and the toast still appears.
        try {
            this.activity.dismissDialog(35122);
        } catch (IllegalArgumentException e) {
        }
        if (error == null) {
            Toast.makeText(this.activity, R.string.default_network_error, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.activity, error.toString(), Toast.LENGTH_SHORT).show();
        }
        this.activity.finish();
    }

    @Override
    public final void onResult(ApiRequest request, ApiResult result) {
        // The static field is assigned before the null check, so a null payload also clears any
        // earlier price list.
        ChoosePaymentActivity.priceList = (SupportPriceResult) result.getData();
        if (ChoosePaymentActivity.priceList == null) {
            onError(request, null);
        } else {
            try {
                this.activity.dismissDialog(35122);
            } catch (IllegalArgumentException e) {
            }
            this.activity.fillPriceTable();
        }
    }
}
