/*
 * Response listener for a favour request: success and failure both show the same short
 * favor_finished toast, so the user sees one message either way.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

final class FavorCallback implements ResponseListener {
    final DiseaseDetailActivity activity;

    FavorCallback(DiseaseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(ApiRequest request, Exception error) {
        // The error is dereferenced here, so this path needs a non-null exception.
        error.printStackTrace();
        Toast.makeText(activity, R.string.favor_finished, Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    public final void onResult(ApiRequest request, ApiResult result) {
        Toast.makeText(activity, R.string.favor_finished, Toast.LENGTH_SHORT)
                .show();
    }
}
