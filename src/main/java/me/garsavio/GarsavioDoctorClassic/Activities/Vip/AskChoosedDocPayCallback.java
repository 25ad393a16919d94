/*
 * Handles the network reply for the pay step of AskChoosedDocPayActivity. A non-null result stores
 * the returned problemId on the activity and then calls the static addOrder. A null result or a
 * failure closes the progress dialog, shows a toast and finishes the activity.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.api.request.ClinicListResponse;

final class AskChoosedDocPayCallback implements ResponseListener {
	final AskChoosedDocPayActivity activity;

	AskChoosedDocPayCallback(AskChoosedDocPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onError(ApiRequest request, Exception exc) {
		// Dismissing a dialog that was never shown throws IllegalArgumentException. That exception
		// is swallowed so the error path still reaches the toast and finish.
		try {
			this.activity.dismissDialog(35122);
		} catch (IllegalArgumentException e) {
		}
		if (exc == null) {
			Toast.makeText(this.activity, R.string.default_network_error, Toast.LENGTH_SHORT)
					.show();
		} else {
			Toast.makeText(this.activity, exc.toString(), Toast.LENGTH_SHORT).show();
		}
		this.activity.finish();
	}

	@Override
	public final void onResult(ApiRequest request, ApiResult result) {
		if (result == null) {
			onError(request, null);
			return;
		}
		this.activity.problemId = ((ClinicListResponse) result.getData()).problemId;

		AskChoosedDocPayActivity.addOrder(this.activity);
	}
}
