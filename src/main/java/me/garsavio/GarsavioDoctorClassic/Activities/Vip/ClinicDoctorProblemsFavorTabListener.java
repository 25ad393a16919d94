/*
 * Tab click handler that disables tabOn and enables tabOff, then starts loadLatestProblems(false,
 * false). It shows the latest list view and hides the favor list view, the reverse of the ask tab
 * handler.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

final class ClinicDoctorProblemsFavorTabListener implements View.OnClickListener {
	final ClinicDoctorProblemsActivity activity;
	final View tabOn;
	final View tabOff;
	
	ClinicDoctorProblemsFavorTabListener(ClinicDoctorProblemsActivity activity, View tabOn, View tabOff) {
		this.activity = activity;
		this.tabOn = tabOn;
		this.tabOff = tabOff;
	}

	@Override
	public final void onClick(View v) {
		this.tabOn.setEnabled(false);
		this.tabOff.setEnabled(true);
		this.activity.loadLatestProblems(false, false);
		this.activity.latestListView.setVisibility(View.VISIBLE);
		this.activity.favorListView.setVisibility(View.GONE);
	}
}
