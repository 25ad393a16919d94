/*
 * Opens the paid problem screen with doctorNo, converted to a string, as the problem id. It passes
 * clinic number -1 and the fixed arguments 0 and false.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class ClinicHomeDoctorClickListener implements View.OnClickListener {
	final ClinicHomeActivity activity;
	final int doctorNo;

	ClinicHomeDoctorClickListener(ClinicHomeActivity activity, int doctorNo) {
		this.activity = activity;
		this.doctorNo = doctorNo;
	}

	@Override
	public final void onClick(View v) {
		ActivityLauncher.startPaidProblemWithStatus(this.activity, String.valueOf(this.doctorNo), -1, 0, false);
	}
}
