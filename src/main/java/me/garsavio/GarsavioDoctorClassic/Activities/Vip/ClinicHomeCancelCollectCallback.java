/*
 * Handles the cancel-collect answer. On failure it closes the activity's dialog 7 and shows a
 * short toast. On success it leaves everything to the activity's onCollectCancelled.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

/**
 * Response listener for removing the collected doctor; it pairs with dialog 7.
 */
final class ClinicHomeCancelCollectCallback implements ResponseListener {
	final ClinicHomeActivity activity;

	ClinicHomeCancelCollectCallback(ClinicHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(ApiRequest request, Exception exception) {
		this.activity.dismissDialog(7);
		Toast.makeText(this.activity, "取消收藏失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onResult(ApiRequest request, ApiResult result) {
		// The result data is not read here; all success handling is in the activity.
		this.activity.onCollectCancelled();
	}
}
