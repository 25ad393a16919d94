/*
 * Click handler that opens dialog 6 and then calls collectDoctor; ClinicHomeCollectCallback
 * expects that dialog to exist when it fails.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

final class ClinicHomeReloadClick
        implements View.OnClickListener {

	ClinicHomeReloadClick(ClinicHomeActivity clinicHomeActivity) {
		this.activity = clinicHomeActivity;
	}
    final ClinicHomeActivity activity;

	@Override
    public void onClick(View v) {
		this.activity.showDialog(6);
		ClinicHomeActivity.collectDoctor(this.activity);
	}
}
