/*
 * Handles the health-info reply for a subscription. A network error or null data closes the dialog
 * and shows a toast. A result of "0" passes the dialog on to DiseaseAdapter.requestSubscribe. Any
 * other result closes the dialog and opens the health alert detail for that id.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

import android.app.Dialog;
import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.adapter.DiseaseAdapter;
import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

final class SubscribeResultCallback implements ResponseListener {
    /**
     * The progress dialog from SubscribeClickListener. Every branch below either dismisses it or
     * passes it on.
     */
    final Dialog dialog;
    final SubscribeClickListener parent;

    SubscribeResultCallback(SubscribeClickListener subscribeClickListener, Dialog dialog) {
        this.parent = subscribeClickListener;
        this.dialog = dialog;
    }

    @Override
    public final void onError(ApiRequest apiRequest, Exception ex) {
        this.dialog.dismiss();
        Toast.makeText(this.parent.adapter.context, "服务器连接失败，请检查网络", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onResult(ApiRequest apiRequest, ApiResult apiResult) {
        String result = (String) apiResult.getData();
        // Null data is routed through onError, so it gets the same dialog close and toast as a
        // network failure.
        if (result == null) {
            onError(apiRequest, null);
            return;
        }
        // For "0", the dialog stays open and is handed along, so requestSubscribe is responsible
        // for closing it.
        if (result.equals("0")) {
            DiseaseAdapter.requestSubscribe(this.parent.adapter.context, this.parent.adapter.diseaseId, 0, this.parent.adapter.requestQueue, this.dialog);
            return;
        }
        this.dialog.dismiss();
        // Any other result must parse as a decimal integer. For example, "42" opens alert 42,
        // while a non-numeric string throws NumberFormatException.
        ActivityLauncher.startHealthAlertDetail(this.parent.adapter.context, Integer.parseInt(result));
    }
}
