package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.model.Appointment;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

/**
 * Handles the reply to the clinic remark request and passes the appointment's new status back to
 * the calling screen.
 */
final class ClinicRemarkCallback implements ResponseListener {

    final ClinicRemarkActivity activity;

    ClinicRemarkCallback(ClinicRemarkActivity clinicRemarkActivity) {
        this.activity = clinicRemarkActivity;
    }

    @Override // me.garsavio.GarsavioDoctorClassic.network.ResponseListener
    public final void onError(ApiRequest apiRequest, Exception exc) {
        // On failure the dialog is dismissed and the activity stays open, so the user can try
        // again.
        try {
            this.activity.dismissDialog(35122);
        } catch (IllegalArgumentException e) {
            // the progress dialog was not showing
        }
        Toast.makeText(this.activity, R.string.problem_assess_fail, Toast.LENGTH_SHORT).show();
    }

    @Override // me.garsavio.GarsavioDoctorClassic.network.ResponseListener
    public final void onResult(ApiRequest apiRequest, ApiResult apiResult) {
        try {
            // Dialog 35122 may not be showing, and dismissDialog then throws
            // IllegalArgumentException, which is caught and ignored here.
            this.activity.dismissDialog(35122);
        } catch (IllegalArgumentException e) {
            // the progress dialog was not showing
        }
        Toast.makeText(this.activity, R.string.problem_assess_succeed, Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(this.activity, AskDoctorProblemActivity.class);
        // The result data is cast to Appointment, so this listener only fits a request whose
        // parsed result is an Appointment.
        intent.putExtra("STATUS", ((Appointment) apiResult.getData()).getStatus());
        // RESULT_OK tells the caller to read the STATUS extra.
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }
}
