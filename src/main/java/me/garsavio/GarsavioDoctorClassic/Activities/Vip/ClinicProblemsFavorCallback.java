/*
 * Response listener for a favor request from ClinicProblemsActivity. Success and failure both show
 * the same favor_finished toast, so the user sees the same result either way.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.R;

final class ClinicProblemsFavorCallback
        implements me.garsavio.GarsavioDoctorClassic.network.ResponseListener {

	ClinicProblemsFavorCallback(ClinicProblemsActivity clinicProblemsActivity) {
		this.activity = clinicProblemsActivity;
	}
    final ClinicProblemsActivity activity;

	@Override
    public void onError(me.garsavio.GarsavioDoctorClassic.network.ApiRequest request, Exception exception) {
		// The exception is used without a null check, so this listener needs a non-null exception,
		// unlike the load callbacks that pass null.
		exception.printStackTrace();
		Toast.makeText(this.activity, R.string.favor_finished, Toast.LENGTH_SHORT).show();
	}

	@Override
    public void onResult(me.garsavio.GarsavioDoctorClassic.network.ApiRequest request, me.garsavio.GarsavioDoctorClassic.network.ApiResult result) {
		Toast.makeText(this.activity, R.string.favor_finished, Toast.LENGTH_SHORT).show();
	}
}
