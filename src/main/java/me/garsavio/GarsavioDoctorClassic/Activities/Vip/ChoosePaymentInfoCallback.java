/*
 * Receives the clinic-list response that comes before price loading on the payment screen. On
 * success it copies problemId into the activity, hides priceTable and calls loadPriceList. A null
 * result or null payload goes to onError, which dismisses dialog 35122, shows a toast and finishes
 * the activity.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;
import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.api.request.ClinicListResponse;

/**
 * ChoosePaymentActivity
 */
final class ChoosePaymentInfoCallback implements ResponseListener {

    final ChoosePaymentActivity activity;

    ChoosePaymentInfoCallback(ChoosePaymentActivity choosePaymentActivity) {
        this.activity = choosePaymentActivity;
    }

    @Override
    public final void onError(ApiRequest request, Exception error) {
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
        // Both result and its payload are checked for null, so a missing ApiResult takes the error
        // path instead of throwing here.
        ClinicListResponse response = result == null ? null : (ClinicListResponse) result.getData();
        if (response == null) {
            onError(request, null);
            return;
        }
        this.activity.problemId = response.problemId;
        this.activity.priceTable.setVisibility(View.GONE);
        this.activity.loadPriceList();
    }
}
