/*
 * Reports the result of a collect request back to LocalDiseaseDetailActivity. A failure closes
 * dialog 1 and shows a short failure toast, and a success is handed to onCollectSuccess.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

final class CollectCallback implements ResponseListener {
    final LocalDiseaseDetailActivity activity;

    CollectCallback(LocalDiseaseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(ApiRequest request, Exception ex) {
        // Dialog 1 is the one the collect click listeners show just before calling collect(), so a
        // failure closes it here.
        activity.dismissDialog(1);
        Toast.makeText(activity, activity.getString(R.string.collect_failure), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onResult(ApiRequest request, ApiResult result) {
        activity.onCollectSuccess();
    }
}
