/*
 * Reports the outcome of a favor request from ClinicDoctorProblemsActivity. The error path and the
 * success path show the same favor_finished toast, so the user sees no difference between them.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

final class ClinicDoctorFavorCallback implements ResponseListener {
	final ClinicDoctorProblemsActivity activity;

	ClinicDoctorFavorCallback(ClinicDoctorProblemsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onError(ApiRequest request, Exception exc) {
		// Only the error path writes the exception's stack trace to the log before showing the
		// toast.
		exc.printStackTrace();
		Toast.makeText(this.activity, R.string.favor_finished, Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onResult(ApiRequest request, ApiResult result) {
		Toast.makeText(this.activity, R.string.favor_finished, Toast.LENGTH_SHORT).show();
	}
}
