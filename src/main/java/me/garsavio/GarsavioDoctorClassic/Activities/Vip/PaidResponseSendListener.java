package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class PaidResponseSendListener implements View.OnClickListener {
	PaidResponseSendListener(AskDocPaidResponseActivity activity) {
		this.activity = activity;

	}

	final AskDocPaidResponseActivity activity;

	@Override
	public final void onClick(View v) {
		// Starts payment for problemId using entry 3 of the activity's arrays. Each array must
		// hold at least four entries. cpsRates[3] fills both count arguments.
		ActivityLauncher.startAskDoctorPayForResult(
				this.activity,
				this.activity.problemId,
				this.activity.cpsRates[3],
				this.activity.cpsRates[3],
				this.activity.periods[3],
				this.activity.discounts[3],
				false,
				786,
				"AskDocViaText");

	}
}
