/*
 * Response listener for the collect request of ClinicHomeActivity. On failure it closes dialog 6
 * and shows the collect-failure toast. On success it calls onCollected on the activity.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.R;

final class ClinicHomeCollectCallback
        implements me.garsavio.GarsavioDoctorClassic.network.ResponseListener {

	ClinicHomeCollectCallback(ClinicHomeActivity clinicHomeActivity) {
		this.activity = clinicHomeActivity;
	}
    final ClinicHomeActivity activity;

	@Override
    public void onError(me.garsavio.GarsavioDoctorClassic.network.ApiRequest request, Exception exception) {
		// This call has no IllegalArgumentException guard, so dialog 6 must have been shown first;
		// ClinicHomeReloadClick and ClinicHomeRetryClick call showDialog(6) before collectDoctor.
		this.activity.dismissDialog(6);
		Toast.makeText(
				this.activity,
				this.activity.getString(R.string.collect_failure),
				Toast.LENGTH_SHORT).show();
	}

	@Override
    public void onResult(me.garsavio.GarsavioDoctorClassic.network.ApiRequest request,
			me.garsavio.GarsavioDoctorClassic.network.ApiResult result) {
		activity.onCollected();
	}
}
