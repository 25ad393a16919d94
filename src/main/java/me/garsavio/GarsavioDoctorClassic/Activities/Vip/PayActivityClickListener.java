/*
 * Click handler on the pay screen that opens the clinic terms screen through ActivityLauncher. It
 * changes no payment state on the activity.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class PayActivityClickListener implements View.OnClickListener {
	PayActivityClickListener(AskDoctorPayActivity activity) {
		this.activity = activity;

	}

	final AskDoctorPayActivity activity;

	@Override
	public final void onClick(View v) {
		ActivityLauncher.startClinicTerms(this.activity);

	}
}
