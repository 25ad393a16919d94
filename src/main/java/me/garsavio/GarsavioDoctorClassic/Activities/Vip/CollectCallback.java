/*
 * Answers the collect request. On error it closes dialog 9 and toasts the collect_failure string.
 * On success it hands over to onCollectSuccess without touching the dialog itself.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

final class CollectCallback implements ResponseListener {
	@Override
	public final void onError(ApiRequest request, Exception e) {
		this.activity.dismissDialog(9);
		Toast.makeText(this.activity, this.activity.getString(R.string.collect_failure), Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onResult(ApiRequest request, ApiResult result) {
		// The result data is not read, so any non-error reply counts as success.
		this.activity.onCollectSuccess();
	}

	CollectCallback(AskDoctorProblemActivity activity) {
		this.activity = activity;
	}

	final AskDoctorProblemActivity activity;
}
