/*
 * Handles a pick from the patient-profile list. items holds the PatientProfile entries, and the
 * position one past them opens the profile-input screen with request code 8521. Picking a real
 * entry shows it on the activity and saves it through PrefStore.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;
import me.garsavio.GarsavioDoctorClassic.navigation.PrefStore;
import me.garsavio.GarsavioDoctorClassic.api.request.PatientProfile;

final class DoctorItemClickListener implements AdapterView.OnItemClickListener {
	@Override
	public final void onItemClick(AdapterView<?> arg0, View v, int index, long arg3) {
		this.activity.patientProfileDialog.dismiss();
		// the entry after the last profile opens the new-profile form
		if (index == this.items.size()) {
			ActivityLauncher.startInputPatientProfile(this.activity, 8521);
		}
		else {
			// Example: with 3 profiles, positions 0 to 2 select items 0 to 2, and position 3
			// launches the input screen instead.
			PatientProfile profile = (PatientProfile)this.items.get(index);
			AskDoctorProblemActivity.showPatientProfile(this.activity, profile);
			PrefStore.getInstance(this.activity).savePatientProfile(profile);
		}
	}

	DoctorItemClickListener(AskDoctorProblemActivity activity, ArrayList items) {
		this.activity = activity;
		this.items = items;
	}

	final AskDoctorProblemActivity activity;
	final ArrayList items;
}
