/*
 * Response handler for the uncollect request of PoiDetailActivity. On failure it dismisses dialog
 * 2 and shows a short delete-failure toast, and on success it calls the activity's cancelCollect()
 * again. It is the counterpart of PoiCollectCallback, which uses dialog 1.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Nearby;

import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

final class PoiUncollectCallback implements ResponseListener {
	final PoiDetailActivity activity;
	
	PoiUncollectCallback(PoiDetailActivity a) {
		this.activity = a;
	}

	@Override
	public final void onError(ApiRequest req, Exception err) {
		activity.dismissDialog(2);
		Toast.makeText(activity, activity.getString(R.string.delete_collect_fail), Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onResult(ApiRequest req, ApiResult resp) {
		activity.cancelCollect();
	}
}
