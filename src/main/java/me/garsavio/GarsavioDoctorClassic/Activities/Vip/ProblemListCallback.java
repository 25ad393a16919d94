/*
 * Answers the patient-profile request. Dialog 11 is closed on both paths, and a failure shows a
 * toast and finishes the activity. A reply with a patients list hands its raw JSON to the session
 * manager's setDeviceId and the list to showPatientProfiles.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.widget.Toast;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.api.request.PatientProfileResult;
import me.garsavio.GarsavioDoctorClassic.session.SessionManager;

final class ProblemListCallback implements ResponseListener {
	@Override
	public final void onError(ApiRequest request, Exception e) {
		// All three steps share one try block. If dismissDialog throws because dialog 11 was never
		// shown, the toast has already appeared but finish is skipped.
		try {
			Toast.makeText(this.activity, "网络请求错误，请重试", Toast.LENGTH_SHORT).show();
			this.activity.dismissDialog(11);
			this.activity.finish();
		}
		catch (IllegalArgumentException ex) {
		}
	}

	@Override
	public final void onResult(ApiRequest request, ApiResult result) {
		try {
			this.activity.dismissDialog(11);
		}
		catch (IllegalArgumentException ex) {
		}

		PatientProfileResult resp = (PatientProfileResult)result.getData();
		ArrayList patientList = resp.patients;
		// A null patients list is handled as an error, which also finishes the activity.
		if (patientList == null) {
			this.onError(request, null);
		}
		else {
			this.manager.setDeviceId(resp.rawJson);
			AskDoctorProblemActivity.showPatientProfiles(this.activity, patientList);
		}
	}

	ProblemListCallback(AskDoctorProblemActivity activity, SessionManager mgr) {
		this.activity = activity;
		this.manager = mgr;
	}

	final AskDoctorProblemActivity activity;
	final SessionManager manager;
}
