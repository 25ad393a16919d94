/*
 * Click handler that opens dialog 5 and then calls scrollToBottom with the activity's scroll view
 * and the size of doctorInfo.classicPros.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

final class ClinicHomeCountClick
        implements View.OnClickListener {

	ClinicHomeCountClick(ClinicHomeActivity clinicHomeActivity) {
		this.activity = clinicHomeActivity;
	}
    final ClinicHomeActivity activity;

	@Override
    public void onClick(View v) {
		this.activity.showDialog(5);
		// doctorInfo must already be loaded; ClinicHomeLoadCallback sets it.
		ClinicHomeActivity.scrollToBottom(activity.scrollView, activity.doctorInfo.classicPros.size());
	}
}
