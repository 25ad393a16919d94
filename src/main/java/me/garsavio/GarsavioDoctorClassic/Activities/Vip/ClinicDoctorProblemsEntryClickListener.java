/*
 * Opens the paid problem screen for the tapped problem in ClinicDoctorProblemsActivity, using the
 * activity's clinicNo with the fixed arguments 0 and false.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioDoctorClassic.api.request.ProblemItem;
import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class ClinicDoctorProblemsEntryClickListener implements AdapterView.OnItemClickListener {
	final ClinicDoctorProblemsActivity activity;
	
	ClinicDoctorProblemsEntryClickListener(ClinicDoctorProblemsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// The row position is shifted down by one before lookup, and rows whose item is not a
		// ProblemItem are ignored.
		Object item = parent.getItemAtPosition(position - 1);
		if (item instanceof ProblemItem) {
			ActivityLauncher.startPaidProblemWithStatus(this.activity, ((ProblemItem) item).problemId,
					this.activity.clinicNo, 0, false);
		}
	}
}
