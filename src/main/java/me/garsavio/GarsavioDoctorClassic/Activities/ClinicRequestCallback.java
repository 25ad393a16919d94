/*
 * Handles the reply to the problem-creation request that IndexClinicClickListener sends for a
 * tapped clinic. On either outcome it first dismisses dialog 1, which that listener showed before
 * sending. An error shows the exception text, and a null result shows the generic network-error
 * string. A real result supplies the problem id, which, with the clinic number kept from the
 * tapped item, opens the paid problem screen after the index screen is finished.
 */
package me.garsavio.GarsavioDoctorClassic.Activities;

import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.api.request.ClinicInfo;
import me.garsavio.GarsavioDoctorClassic.api.request.ClinicListResponse;

final class ClinicRequestCallback implements ResponseListener {
    final IndexClinicClickListener outerHandler;
    final ClinicInfo clinicTag;

    ClinicRequestCallback(IndexClinicClickListener outerHandler, ClinicInfo clinicInfo) {
        super();
        this.outerHandler = outerHandler;
        this.clinicTag = clinicInfo;
    }

    @Override
    public final void onError(ApiRequest request, Exception exception) {
        try {
            // dismissDialog throws IllegalArgumentException when dialog 1 was never shown through
            // showDialog, so that case is swallowed and the toast still appears.
            this.outerHandler.activity.dismissDialog(1);
        } catch (IllegalArgumentException ignored) {
        }
        Toast.makeText(this.outerHandler.activity, exception.toString(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onResult(ApiRequest request, ApiResult result) {
        try {
            this.outerHandler.activity.dismissDialog(1);
        } catch (IllegalArgumentException e) {
        }
        if (result == null) {
            Toast.makeText(this.outerHandler.activity, R.string.default_network_error, Toast.LENGTH_SHORT).show();
            return;
        }
        // The cast expects the data to be a ClinicListResponse; any other type throws
        // ClassCastException here.
        ClinicListResponse data = (ClinicListResponse) result.getData();
        // finish only marks the index screen to close, so its context can still start the paid
        // problem screen on the next line.
        this.outerHandler.activity.finish();
        ActivityLauncher.startPaidProblem(this.outerHandler.activity, data.problemId, this.clinicTag.clinicNo, 0, true, true);
    }
}
