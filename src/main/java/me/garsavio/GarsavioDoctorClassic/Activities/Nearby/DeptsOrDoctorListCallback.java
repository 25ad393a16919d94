/*
 * Retry listener for the refresh view: each retry makes the department-or-doctor list activity
 * call loadItems again.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Nearby;

import me.garsavio.GarsavioDoctorClassic.View.RefreshListener2;

final class DeptsOrDoctorListCallback implements RefreshListener2 {
	final DeptsOrDoctorListActivity activity;
	DeptsOrDoctorListCallback(DeptsOrDoctorListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onRetry() {
		this.activity.loadItems();
	}
}
