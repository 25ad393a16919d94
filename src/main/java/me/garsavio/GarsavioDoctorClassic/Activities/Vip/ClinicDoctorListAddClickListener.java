/*
 * Click handler that logs the actionDoctorList event to Flurry. It then opens the clinic doctor
 * list for the activity's clinicNo, passing the clinic_name string from the activity's extras.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class ClinicDoctorListAddClickListener implements View.OnClickListener {
	final ClinicDoctorProblemsActivity activity;

	ClinicDoctorListAddClickListener(ClinicDoctorProblemsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		com.flurry.android.FlurryAgent.logEvent("actionDoctorList");
		ActivityLauncher.startClinicDoctorList(this.activity, this.activity.clinicNo,
				this.activity.extras.getString("clinic_name"));
	}
}
