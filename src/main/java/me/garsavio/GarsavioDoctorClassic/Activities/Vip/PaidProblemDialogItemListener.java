/*
 * Click handler for one option in the activity's priceDialog. It closes the dialog, then starts
 * the payment screen with that option's entries from the activity's arrays.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class PaidProblemDialogItemListener implements View.OnClickListener {
	PaidProblemDialogItemListener(AskDoctorPaidProblemActivity activity,
			int value) {
		this.activity = activity;
		this.index = value;

	}

	/**
	 * Position of this option in discountPercentValues, durationMonths and discountRates. It must
	 * be below each array's length, or the click throws.
	 */
	final int index;
	final AskDoctorPaidProblemActivity activity;

	@Override
	public final void onClick(View v) {
		this.activity.priceDialog.dismiss();
		ActivityLauncher.startAskDoctorPayForResult(
				this.activity,
				this.activity.problemId,
				this.activity.discountPercentValues[this.index],
				this.activity.discountPercentValues[this.index],
				this.activity.durationMonths[this.index],
				this.activity.discountRates[this.index],
				true,
				13331,
				this.activity.paidSource);
	}
}
