/*
 * Opens the paid problem screen for a tapped problem, using the activity's clinicNo with the fixed
 * arguments 0 and false.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioDoctorClassic.api.request.ProblemItem;
import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class ClinicDoctorProblemsItemClickListener implements AdapterView.OnItemClickListener {
	final ClinicDoctorProblemsActivity activity;
	
	ClinicDoctorProblemsItemClickListener(ClinicDoctorProblemsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// Row positions are shifted down by one before lookup, and a row whose item is not a
		// ProblemItem does nothing.
		Object item = parent.getItemAtPosition(position - 1);
		if (item instanceof ProblemItem) {
			ActivityLauncher.startPaidProblemWithStatus(this.activity, ((ProblemItem) item).problemId,
					this.activity.clinicNo, 0, false);
		}
	}
}
