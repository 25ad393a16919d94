/*
 * Opens the paid-problem screen for a tapped problem row, passing the problem id, the activity's
 * clinicId, 0 and false to ActivityLauncher.startPaidProblemWithStatus.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioDoctorClassic.api.request.ProblemItem;
import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class ClinicProblemsItemClickListener
        implements android.widget.AdapterView.OnItemClickListener {

	ClinicProblemsItemClickListener(ClinicProblemsActivity clinicProblemsActivity) {
		this.activity = clinicProblemsActivity;
	}
    final ClinicProblemsActivity activity;

	@Override
    public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// The list has a header row, so positions are shifted by one
		Object args = parent.getItemAtPosition(position - 1);
		// Tapping the header gives position 0 and so index -1. AdapterView.getItemAtPosition
		// returns null for negative positions, so the instanceof test fails and nothing opens.
		if (args instanceof ProblemItem) {
			ActivityLauncher.startPaidProblemWithStatus(activity,
					((ProblemItem) args).problemId, activity.clinicId,
					0, false);
		}
	}
}
