/*
 * Handles the server reply to a collection request started from AskDocNodeDiseaseDetailActivity.
 * On error it dismisses dialog 1 and shows a short failure toast. On success it hands control back
 * to the activity's collect method.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

final class CollectCallback2 implements ResponseListener {
    final AskDocNodeDiseaseDetailActivity activity;

    CollectCallback2(AskDocNodeDiseaseDetailActivity askdocnodediseasedetailactivity) {
        activity = askdocnodediseasedetailactivity;
    }

    @Override
    public final void onError(ApiRequest apirequest, Exception exception) {
        activity.dismissDialog(1);
        Toast.makeText(activity, activity.getString(R.string.collect_failure), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onResult(ApiRequest apirequest, ApiResult apiresult) {
        // The ApiResult is not inspected, so any reply that reaches onResult counts as success.
        activity.collect();
    }
}
