/*
 * Opens the clinic home screen for the doctor tapped in ClinicDoctorListActivity. It forwards the
 * doctor's id and name with the activity's clinic number, its clinic_name extra and its
 * askViaPhone and quickPass flags.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioDoctorClassic.api.request.DoctorItem;
import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class ClinicDoctorListItemClickListener implements AdapterView.OnItemClickListener {
	final ClinicDoctorListActivity activity;

	ClinicDoctorListItemClickListener(ClinicDoctorListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// The clicked position is shifted down by one before lookup, so list row n reads adapter
		// item n-1.
		DoctorItem doctor = (DoctorItem) parent
				.getItemAtPosition(position - 1);
		ActivityLauncher.startClinicHomeWithOptions(this.activity, doctor.doctorId, doctor.doctorName,
				this.activity.clinicNo,
				this.activity.extras.getString("clinic_name"), this.activity.askViaPhone,
				this.activity.quickPass);
	}
}
