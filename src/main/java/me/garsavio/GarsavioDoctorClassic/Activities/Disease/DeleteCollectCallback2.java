/*
 * Response listener for a cancel-collect request: a failure dismisses dialog 2 and shows a short
 * delete_collect_fail toast, and any result calls the activity's showCancelCollect.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

final class DeleteCollectCallback2 implements ResponseListener {
    final DiseaseDetailActivity activity;

    DeleteCollectCallback2(DiseaseDetailActivity diseaseDetailActivity) {
        this.activity = diseaseDetailActivity;
    }

    @Override
    public final void onError(ApiRequest request, Exception error) {
        activity.dismissDialog(2);
        Toast.makeText(activity, activity.getString(R.string.delete_collect_fail), Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    public final void onResult(ApiRequest request, ApiResult result) {
        // The result's data is not inspected, and dialog 2 is not dismissed by this method; only
        // the error path closes it here.
        activity.showCancelCollect();
    }
}
