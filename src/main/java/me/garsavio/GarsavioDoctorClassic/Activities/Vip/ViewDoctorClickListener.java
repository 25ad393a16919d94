/*
 * Click handler on the phone response screen that opens the related info screen through
 * ActivityLauncher, passing the activity's current problemId.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class ViewDoctorClickListener implements View.OnClickListener {
	ViewDoctorClickListener(AskDocViaPhoneResponseActivity activity) {
		this.activity = activity;

	}

	final AskDocViaPhoneResponseActivity activity;

	@Override
	public final void onClick(View v) {
		ActivityLauncher.startRelatedInfo(this.activity, this.activity.problemId);

	}
}
