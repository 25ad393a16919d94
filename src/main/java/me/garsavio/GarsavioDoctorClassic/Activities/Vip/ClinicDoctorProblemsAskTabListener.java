/*
 * Tab click handler that holds two tab views. It disables tabOn and enables tabOff, starts
 * loadFavorProblems(false, false), then hides the latest list view and shows the favor list view.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

final class ClinicDoctorProblemsAskTabListener implements View.OnClickListener {
	final ClinicDoctorProblemsActivity activity;
	final View tabOn;
	final View tabOff;
	
	ClinicDoctorProblemsAskTabListener(ClinicDoctorProblemsActivity activity, View tabOn, View tabOff) {
		this.activity = activity;
		this.tabOn = tabOn;
		this.tabOff = tabOff;
	}

	@Override
	public final void onClick(View v) {
		this.tabOn.setEnabled(false);
		this.tabOff.setEnabled(true);
		this.activity.loadFavorProblems(false, false);
		this.activity.latestListView.setVisibility(View.GONE);
		this.activity.favorListView.setVisibility(View.VISIBLE);
	}
}
