/*
 * Response listener for the cancel-collect request. On failure it closes dialog 7 and shows the
 * delete_collect_fail toast. On success it calls onCollectCancelled on ClinicHomeActivity.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.R;

final class DeleteCollectCallback2
        implements me.garsavio.GarsavioDoctorClassic.network.ResponseListener {

	DeleteCollectCallback2(ClinicHomeActivity clinicHomeActivity) {
		this.activity = clinicHomeActivity;
	}
    final ClinicHomeActivity activity;

	@Override
    public void onError(me.garsavio.GarsavioDoctorClassic.network.ApiRequest request, Exception exception) {
		// This call has no guard, so dialog 7 must have been shown with showDialog first;
		// ClinicHomeDeleteClick shows it before cancelCollect.
		this.activity.dismissDialog(7);
		Toast.makeText(
				this.activity,
				this.activity.getString(R.string.delete_collect_fail),
				Toast.LENGTH_SHORT).show();
	}

	@Override
    public void onResult(me.garsavio.GarsavioDoctorClassic.network.ApiRequest request,
			me.garsavio.GarsavioDoctorClassic.network.ApiResult result) {
		activity.onCollectCancelled();
	}
}
