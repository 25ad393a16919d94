/*
 * Shows the same short toast when a favorite request ends, whether it succeeded or failed. On
 * failure it also prints the exception's stack trace. Neither path changes any activity state.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

final class LocalDiseaseFavorCallback implements ResponseListener {
	final LocalDiseaseDetailActivity activity;

	LocalDiseaseFavorCallback(LocalDiseaseDetailActivity act) {
		activity = act;
	}
	public final void onResult(ApiRequest request, ApiResult result) {
		Toast.makeText(activity, R.string.favor_finished, Toast.LENGTH_SHORT).show();
	}
	public final void onError(ApiRequest request, Exception e) {
		e.printStackTrace();
		Toast.makeText(activity, R.string.favor_finished, Toast.LENGTH_SHORT).show();
	}
}
