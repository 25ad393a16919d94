/*
 * Click handler that skips the price dialog and starts the payment screen with entry 3 of the
 * activity's arrays.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class PaidProblemSendListener implements View.OnClickListener {
	PaidProblemSendListener(AskDoctorPaidProblemActivity activity) {
		this.activity = activity;

	}

	final AskDoctorPaidProblemActivity activity;

	@Override
	public final void onClick(View v) {
		// Each array must hold at least four entries. discountPercentValues[3] fills both of the
		// first two value arguments.
		ActivityLauncher.startAskDoctorPayForResult(
				this.activity,
				this.activity.problemId,
				this.activity.discountPercentValues[3],
				this.activity.discountPercentValues[3],
				this.activity.durationMonths[3],
				this.activity.discountRates[3],
				true,
				13331,
				this.activity.paidSource);

	}
}
