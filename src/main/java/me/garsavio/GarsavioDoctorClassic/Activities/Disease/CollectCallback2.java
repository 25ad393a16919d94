/*
 * Response listener for a collect request: a failure dismisses dialog 1 and shows a short
 * collect_failure toast, and any result is passed on to the activity's showCollectSuccess.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

final class CollectCallback2 implements ResponseListener {
    final DiseaseDetailActivity activity;

    CollectCallback2(DiseaseDetailActivity diseaseDetailActivity) {
        this.activity = diseaseDetailActivity;
    }

    @Override
    public final void onError(ApiRequest request, Exception error) {
        activity.dismissDialog(1);
        Toast.makeText(activity, activity.getString(R.string.collect_failure), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onResult(ApiRequest request, ApiResult result) {
        // The result's data is not inspected, and this method does not dismiss dialog 1 itself.
        activity.showCollectSuccess();
    }
}
