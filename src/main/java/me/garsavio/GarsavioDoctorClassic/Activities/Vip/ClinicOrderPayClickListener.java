package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.adapter.DoctorProfile;
import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

/**
 * Opens the detail screen for the DoctorProfile given at construction, whatever row was clicked.
 */
final class ClinicOrderPayClickListener
        implements View.OnClickListener {

	ClinicOrderPayClickListener(ClinicHomeActivity clinicHomeActivity, DoctorProfile doctorProfile) {
		this.activity = clinicHomeActivity;
		this.order = doctorProfile;
	}
    final ClinicHomeActivity activity;
    final DoctorProfile order;

	@Override
    public void onClick(View v) {
		// Passes the profile given when the listener was built.
		ActivityLauncher.startClinicDoctorDetail(activity, order);
	}
}
