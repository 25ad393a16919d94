/*
 * Forwards a successful answer to RegisterActivity.onStepDone with the step it was built for. On
 * error it closes dialog 1 and shows a toast chosen by HTTP status.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Account;

import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.HttpStatusException;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

/**
 * One step of registration; a refusal shows the server's reason (taken account, wrong code).
 */
final class RegisterStepCallback implements ResponseListener {
	final RegisterActivity activity;
	final int step;

	RegisterStepCallback(RegisterActivity activity, int step) {
		this.activity = activity;
		this.step = step;
	}

	@Override
	public void onError(ApiRequest request, Exception exception) {
		// Step 0 never shows dialog 1, so this dismiss can throw IllegalArgumentException, which
		// is ignored.
		try {
			activity.dismissDialog(1);
		} catch (IllegalArgumentException e) {
		}
		// Failures that are not HTTP get status 0 and fall through to the network error; 409 maps
		// to a taken username and 400 to a wrong code.
		int status = exception instanceof HttpStatusException ? ((HttpStatusException) exception).getStatusCode() : 0;
		Toast.makeText(activity, status == 409 ? R.string.register_username_taken : status == 400 ? R.string.activate_code_err : R.string.default_network_error, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onResult(ApiRequest request, ApiResult result) {
		activity.onStepDone(step);
	}
}
