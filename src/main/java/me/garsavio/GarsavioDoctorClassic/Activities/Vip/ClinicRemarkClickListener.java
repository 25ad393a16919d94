/*
 * Click handler that calls submitRemark on ClinicRemarkActivity for any click on the view it is
 * attached to.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

final class ClinicRemarkClickListener implements View.OnClickListener {

	ClinicRemarkClickListener(ClinicRemarkActivity clinicRemarkActivity) {
		this.activity = clinicRemarkActivity;
	}

    final ClinicRemarkActivity activity;

	@Override
    public void onClick(View v) {
		this.activity.submitRemark();
	}
}
