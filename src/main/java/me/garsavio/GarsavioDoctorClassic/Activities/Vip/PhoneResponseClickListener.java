/*
 * Click handler on the phone response screen that opens the tab host at position 3 through
 * ActivityLauncher. It reads no state from the activity.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class PhoneResponseClickListener implements View.OnClickListener {
	PhoneResponseClickListener(AskDocViaPhoneResponseActivity activity) {
		this.activity = activity;

	}

	final AskDocViaPhoneResponseActivity activity;

	@Override
	public final void onClick(View v) {
		ActivityLauncher.startTabHostAtPosition(this.activity, 3);

	}
}
