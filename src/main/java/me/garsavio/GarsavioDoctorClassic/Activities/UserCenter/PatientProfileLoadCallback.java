/*
 * Fills the activity's patient list from the profile query response: success replaces the list
 * contents and redraws the adapter, while an error or a missing list shows a toast, closes dialog
 * 1 and finishes the activity.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.UserCenter;

import android.widget.Toast;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.api.request.PatientProfileResult;

final class PatientProfileLoadCallback implements ResponseListener {
    final PatientProfileInfoActivity activity;

    PatientProfileLoadCallback(PatientProfileInfoActivity patientprofileinfo) {
        this.activity = patientprofileinfo;
    }

    @Override
    public final void onError(ApiRequest request, Exception exception) {
        try {
            Toast.makeText(this.activity, "网络请求错误，请重试", Toast.LENGTH_SHORT).show();
            // dismissDialog throws IllegalArgumentException when dialog 1 was never shown; the
            // catch covers the whole block, so in that case finish() is not reached.
            this.activity.dismissDialog(1);
            this.activity.finish();
        } catch (IllegalArgumentException e) {
        }
    }

    @Override
    public final void onResult(ApiRequest request, ApiResult result) {

        try {
            this.activity.dismissDialog(1);
        } catch (IllegalArgumentException e) {
        }

        // Cleared before the null check, so a response without a list leaves the list empty before
        // onError closes the screen.
        this.activity.patients.clear();
        ArrayList list = ((PatientProfileResult) result.getData()).patients;
        if (list == null) {
            // Passes a null exception; onError only shows its fixed toast and never reads the
            // exception.
            this.onError(request, (Exception) null);
        } else {
            this.activity.patients.addAll(list);
            this.activity.adapter.notifyDataSetChanged();
        }
    }
}
