/*
 * Response handler for the collect request of PoiDetailActivity. On failure it dismisses dialog 1
 * and shows a short collect-failure toast, and on success it calls the activity's collect() again.
 * It is the counterpart of PoiUncollectCallback, which uses dialog 2.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Nearby;

import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

final class PoiCollectCallback implements ResponseListener {
	final PoiDetailActivity activity;
	
	PoiCollectCallback(PoiDetailActivity a) {
		this.activity = a;
	}

	@Override
	public final void onError(ApiRequest req, Exception err) {
		activity.dismissDialog(1);
		Toast.makeText(activity, activity.getString(R.string.collect_failure), Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onResult(ApiRequest req, ApiResult resp) {
		activity.collect();
	}
}
