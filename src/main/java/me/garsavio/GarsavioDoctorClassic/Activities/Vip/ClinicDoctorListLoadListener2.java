/*
 * Pull-to-refresh listener for one doctor-list tab. Refresh calls loadDoctors(false, true, index)
 * and load-more calls loadDoctors(true, false, index), so both actions reach only the tab at this
 * listener's index.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import me.garsavio.GarsavioDoctorClassic.View.RefreshListener;

final class ClinicDoctorListLoadListener2 implements RefreshListener {
	final ClinicDoctorListActivity activity;
	final int index;
	
	ClinicDoctorListLoadListener2(ClinicDoctorListActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public final void onRefresh() {
		this.activity.loadDoctors(false, true, this.index);
	}

	@Override
	public final void onLoadMore() {
		this.activity.loadDoctors(true, false, this.index);
	}
}
