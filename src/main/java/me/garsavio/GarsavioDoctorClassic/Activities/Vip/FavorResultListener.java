/*
 * Reports the end of a favor request with a toast; both the success and the error path show the
 * same favor-finished message.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

final class FavorResultListener implements ResponseListener {
	final AskDocNodeDiseaseDetailFor39Activity activity;

	FavorResultListener(AskDocNodeDiseaseDetailFor39Activity paramActivity) {
		this.activity = paramActivity;
	}

	@Override
	public final void onError(ApiRequest paramApiRequest, Exception paramException) {
		// The stack trace is printed first; apart from that the user sees the same result as on
		// success.
		paramException.printStackTrace();

		Toast.makeText(this.activity, R.string.favor_finished, Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onResult(ApiRequest paramApiRequest, ApiResult paramApiResult) {
		Toast.makeText(this.activity, R.string.favor_finished, Toast.LENGTH_SHORT).show();
	}
}
