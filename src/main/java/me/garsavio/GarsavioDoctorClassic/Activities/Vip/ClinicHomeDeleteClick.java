/*
 * Click handler that opens dialog 7 before starting cancelCollect; DeleteCollectCallback2 closes
 * dialog 7 on failure.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

final class ClinicHomeDeleteClick
        implements View.OnClickListener {

	ClinicHomeDeleteClick(ClinicHomeActivity clinicHomeActivity) {
		this.activity = clinicHomeActivity;
	}
    final ClinicHomeActivity activity;

	@Override
    public void onClick(View v) {
		this.activity.showDialog(7);
		ClinicHomeActivity.cancelCollect(this.activity);
	}
}
