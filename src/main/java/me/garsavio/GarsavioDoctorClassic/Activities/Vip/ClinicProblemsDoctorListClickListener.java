/*
 * Click handler that logs the Flurry event actionDoctorList and then opens the clinic doctor list
 * for the activity's clinicId and clinicName through ActivityLauncher.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class ClinicProblemsDoctorListClickListener
        implements View.OnClickListener {

	ClinicProblemsDoctorListClickListener(ClinicProblemsActivity clinicProblemsActivity) {
		this.activity = clinicProblemsActivity;
	}
    final ClinicProblemsActivity activity;

	@Override
    public void onClick(View v) {
		// The event is logged before navigating, so it is recorded even if starting the screen
		// fails.
		com.flurry.android.FlurryAgent.logEvent("actionDoctorList");
		ActivityLauncher.startClinicDoctorList(activity,
				activity.clinicId, activity.clinicName);
	}
}
