/*
 * Receives the doctor-detail response for ClinicHomeActivity. A non-null DoctorDetail closes
 * dialog 4, is stored in doctorInfo and is then shown by showDoctorDetail. An error or a null
 * payload closes dialog 4, shows a toast and finishes the activity.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.api.request.DoctorDetail;

final class ClinicHomeLoadCallback
        implements me.garsavio.GarsavioDoctorClassic.network.ResponseListener {

	ClinicHomeLoadCallback(ClinicHomeActivity clinicHomeActivity) {
		this.activity = clinicHomeActivity;
	}
    final ClinicHomeActivity activity;

	@Override
    public void onError(me.garsavio.GarsavioDoctorClassic.network.ApiRequest request, Exception exception) {
		try {
			// dismissDialog throws IllegalArgumentException when dialog 4 was never shown;
			// catching it lets the error handling continue.
			this.activity.dismissDialog(4);
		} catch (IllegalArgumentException ignored) {
		}

		// A null exception comes from the null-payload path in onResult and gets the default
		// network message.
		if(exception != null) {
			Toast.makeText(activity, exception.toString(), Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity, R.string.default_network_error, Toast.LENGTH_SHORT)
					.show();
		}

		// The finish is unconditional, so any load failure closes the screen.
		activity.finish();
	}

	@Override
    public void onResult(me.garsavio.GarsavioDoctorClassic.network.ApiRequest request,
			me.garsavio.GarsavioDoctorClassic.network.ApiResult result) {
		DoctorDetail doctorDetailResult = (DoctorDetail) result.getData();
		// A null payload goes through onError, so it also closes the screen.
		if(doctorDetailResult == null) {
			this.onError(request, null);
			return;
		}

		try {
			this.activity.dismissDialog(4);
		} catch (IllegalArgumentException ignored) {
		}

		// doctorInfo must be set before showDoctorDetail reads it.
		this.activity.doctorInfo = doctorDetailResult;
		ClinicHomeActivity.showDoctorDetail(this.activity);
	}
}
