/*
 * Answers the un-collect request. Failure closes dialog 10 and toasts the delete_collect_fail
 * string, and success calls onCancelCollectSuccess.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

final class DeleteCollectCallback implements ResponseListener {
	@Override
	public final void onError(ApiRequest request, Exception e) {
		this.activity.dismissDialog(10);
		Toast.makeText(this.activity, this.activity.getString(R.string.delete_collect_fail), Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onResult(ApiRequest request, ApiResult res) {
		// The reply data is ignored, so any successful response counts as success, and dialog 10
		// is not dismissed here.
		this.activity.onCancelCollectSuccess();
	}

	DeleteCollectCallback(AskDoctorProblemActivity activity) {
		this.activity = activity;
	}

	final AskDoctorProblemActivity activity;
}
