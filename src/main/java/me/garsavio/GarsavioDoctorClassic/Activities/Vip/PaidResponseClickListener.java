/*
 * Click handler that calls ActivityLauncher to open the tab host at position 3 from the paid
 * response screen. It reads no state from the activity.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class PaidResponseClickListener implements View.OnClickListener {
	PaidResponseClickListener(AskDocPaidResponseActivity activity) {
		this.activity = activity;

	}

	final AskDocPaidResponseActivity activity;

	@Override
	public final void onClick(View v) {
		ActivityLauncher.startTabHostAtPosition(this.activity, 3);

	}
}
