/*
 * Reports the result of a cancel-collect request back to LocalDiseaseDetailActivity. A failure
 * closes dialog 2 and shows a short failure toast, and a success goes to onCancelCollectSuccess.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

final class DeleteCollectCallback implements ResponseListener {
    final LocalDiseaseDetailActivity activity;

    DeleteCollectCallback(LocalDiseaseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(ApiRequest request, Exception ex) {
        // Dialog 2 is the one ShowDialogTwoClickListener shows before calling cancelCollect(), so
        // a failure closes it here.
        activity.dismissDialog(2);
        Toast.makeText(activity, activity.getString(R.string.delete_collect_fail), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onResult(ApiRequest request, ApiResult result) {
        activity.onCancelCollectSuccess();
    }
}
