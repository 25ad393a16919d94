/*
 * Click handler that shows dialog 7 on ClinicHomeActivity and then calls the static cancelCollect
 * with that activity.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

final class ClinicHomeCallListener implements View.OnClickListener {
	final ClinicHomeActivity activity;

	ClinicHomeCallListener(ClinicHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.showDialog(7);
		ClinicHomeActivity.cancelCollect(this.activity);
	}
}
