/*
 * Handles the server reply to a refund application. Failures dismiss progress dialog 35122 and
 * show a toast. A true payload dismisses the same dialog and shows a confirmation dialog, whose
 * button closes the refund screen through ApplyRefundDialogListener.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.UserCenter;

import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

final class ApplyRefundResultCallback implements ResponseListener {
    ApplyRefundResultCallback(ApplyRefundActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void onError(ApiRequest request, Exception error) {
        // dismissDialog throws IllegalArgumentException if dialog 35122 is not showing; catching
        // it keeps the toast from being skipped.
        try {
            this.activity.dismissDialog(35122);
        } catch (IllegalArgumentException ex) {
        }

        if(error == null) {
            Toast.makeText(this.activity, R.string.default_network_error, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.activity, error.toString(), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    final public void onResult(ApiRequest request, ApiResult result) {
        Boolean applied = (Boolean)result.getData();
        // A null or false payload is handled as an error. Only true leads to the
        // confirmation dialog.
        if(applied == null || !applied.booleanValue()) {
            // Passing a null error makes onError show the default network error text, so a false
            // payload looks the same to the user as a failed request.
            this.onError(request, (Exception)null);
            return;
        }

        // The progress dialog is closed before the confirmation dialog is built. That dialog has
        // fixed title and message text and a single positive button.
        try {
            this.activity.dismissDialog(35122);
        } catch (IllegalArgumentException ex) {
        }

        (new android.app.AlertDialog.Builder(this.activity)).setTitle("您已经申请退款").setMessage("请等待工作人员与您核对").setPositiveButton("确定", new ApplyRefundDialogListener(this)).show();
    }

    final ApplyRefundActivity activity;
}
