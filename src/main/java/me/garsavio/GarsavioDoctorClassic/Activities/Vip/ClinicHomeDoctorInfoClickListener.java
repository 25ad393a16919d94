/*
 * Holds the activity and a profile fixed at construction, so every click opens the detail for that
 * same profile through ActivityLauncher.startClinicDoctorDetail.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.adapter.DoctorProfile;
import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

/**
 * Opens the doctor's own profile page from the header of the doctor's clinic home.
 */
final class ClinicHomeDoctorInfoClickListener implements View.OnClickListener {
	final ClinicHomeActivity activity;
	/**
	 * Captured once; showing a different doctor needs a new listener.
	 */
	final DoctorProfile item;

	ClinicHomeDoctorInfoClickListener(ClinicHomeActivity activity, DoctorProfile item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		ActivityLauncher.startClinicDoctorDetail(this.activity, this.item);
	}
}
