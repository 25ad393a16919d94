/*
 * Handles the server reply that reports whether a payment went through. The payload is read as a
 * Boolean: true calls onPaySuccess and false calls onPayFailed. A null payload or a failed request
 * dismisses progress dialog 108 and shows an error toast.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.UserCenter;

import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

final class AddBalanceResultCallback implements ResponseListener {
    AddBalanceResultCallback(AddUserBalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void onError(ApiRequest request, Exception error) {
        // Any exception from dismissDialog is swallowed, including the IllegalArgumentException
        // thrown when dialog 108 is not showing, so the toast is still shown.
        try {
            this.activity.dismissDialog(108);
        } catch (Exception ignored) {
            ;
        }

        if (error == null) {
            Toast.makeText(this.activity, R.string.default_network_error, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.activity, error.toString(), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    final public void onResult(ApiRequest request, ApiResult result) {
        Boolean paid = (Boolean)result.getData();
        if (paid == null) {
            // A missing payload is handled as a failure with no exception, which gives the default
            // network error text.
            this.onError(request, (Exception)null);
        } else {
            try {
                // The progress dialog is closed before the success or failure handler runs, so
                // neither handler starts with it still on screen.
                this.activity.dismissDialog(108);
            } catch (Exception ignored) {
                ;
            }

            if (paid.booleanValue()) {
                this.activity.onPaySuccess();
            } else {
                this.activity.onPayFailed();
            }
        }

    }

    final AddUserBalanceActivity activity;
}
