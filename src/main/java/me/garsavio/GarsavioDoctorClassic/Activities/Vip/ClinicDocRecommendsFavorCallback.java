/*
 * Response handler for a favor request that shows the same favor_finished toast whether the
 * request succeeds or fails, so the user sees one message either way. On error the stack trace is
 * printed first.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

/**
 * ClinicDocRecommendsActivity
 */
final class ClinicDocRecommendsFavorCallback implements ResponseListener {

    final ClinicDocRecommendsActivity activity;

    ClinicDocRecommendsFavorCallback(ClinicDocRecommendsActivity clinicDocRecommendsActivity) {
        this.activity = clinicDocRecommendsActivity;
    }

    @Override
    public final void onError(ApiRequest request, Exception error) {
        error.printStackTrace();
        Toast.makeText(this.activity, R.string.favor_finished, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onResult(ApiRequest request, ApiResult result) {
        // The result payload is not read; any response counts as finished.
        Toast.makeText(this.activity, R.string.favor_finished, Toast.LENGTH_SHORT).show();
    }
}
