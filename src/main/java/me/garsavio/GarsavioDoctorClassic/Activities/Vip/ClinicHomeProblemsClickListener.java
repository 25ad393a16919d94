/*
 * Opens ClinicDoctorProblemsActivity from ClinicHomeActivity with problemType set to true. The
 * doctor id comes from the activity and the doctor name from the bound profile.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import me.garsavio.GarsavioDoctorClassic.adapter.DoctorProfile;

final class ClinicHomeProblemsClickListener implements View.OnClickListener {
	final ClinicHomeActivity activity;
	final DoctorProfile item;

	ClinicHomeProblemsClickListener(ClinicHomeActivity activity,
			DoctorProfile item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		Context context = this.activity;
		String doctorId = this.activity.doctorId;
		String doctorName = this.item.name;
		// The clinic_no extra is taken from the profile's favorCount, and clinic_name from its
		// summary.
		int clinicNo = this.item.favorCount;
		String clinicName = this.item.summary;
		Intent intent = new Intent(context,
				ClinicDoctorProblemsActivity.class);
		intent.putExtra("doctorId", doctorId);
		intent.putExtra("clinic_no", clinicNo);
		intent.putExtra("clinic_name", clinicName);
		intent.putExtra("doctorName", doctorName);
		intent.putExtra("problemType", true);
		context.startActivity(intent);
	}
}
