/*
 * Handles the reply to the patient profile save. Both paths first check datePicked, which
 * InputProfileCancelListener sets just before finishing, and return at once when it is true, so a
 * reply that arrives after a cancel does nothing.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.app.Activity;
import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.api.request.PatientProfile;
import me.garsavio.GarsavioDoctorClassic.navigation.PrefStore;

final class InputProfileSaveCallback implements ResponseListener {

    final InputPatientProfileInfoActivity activity;

    InputProfileSaveCallback(InputPatientProfileInfoActivity inputPatientProfileInfoActivity) {
        this.activity = inputPatientProfileInfoActivity;
    }

    @Override // me.garsavio.GarsavioDoctorClassic.network.ResponseListener
    public final void onError(ApiRequest apiRequest, Exception exc) {
        if (this.activity.datePicked) {
            return;
        }
        try {
            Toast.makeText(this.activity, "网络请求错误，请重试", Toast.LENGTH_SHORT).show();
            // The dismiss and the finish share one try. If dismissDialog throws because dialog 1
            // is not showing, finish is skipped and the screen stays open after the toast.
            this.activity.dismissDialog(1);
            this.activity.finish();
        } catch (IllegalArgumentException e) {
            // the progress dialog was not showing
        }
    }

    @Override // me.garsavio.GarsavioDoctorClassic.network.ResponseListener
    public final void onResult(ApiRequest apiRequest, ApiResult apiResult) {
        if (this.activity.datePicked) {
            return;
        }
        try {
            this.activity.dismissDialog(1);
        } catch (IllegalArgumentException e) {
            // the progress dialog was not showing
        }
        Toast.makeText(this.activity, "保存成功", Toast.LENGTH_SHORT).show();
        PatientProfile patientProfile = (PatientProfile) apiResult.getData();
        // The returned profile is stored in PrefStore before the screen finishes with RESULT_OK
        // and no intent, so the caller gets no data back.
        PrefStore.getInstance(this.activity).savePatientProfile(patientProfile);
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }
}
