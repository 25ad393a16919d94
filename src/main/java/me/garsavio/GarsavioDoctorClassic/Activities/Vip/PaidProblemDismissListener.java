/*
 * Click handler that only dismisses the price dialog of AskDoctorPaidProblemActivity. It starts
 * nothing and leaves the screen open.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

final class PaidProblemDismissListener implements View.OnClickListener {
	PaidProblemDismissListener(AskDoctorPaidProblemActivity activity) {
		this.activity = activity;

	}

	final AskDoctorPaidProblemActivity activity;

	@Override
	public final void onClick(View v) {
		this.activity.priceDialog.dismiss();

	}
}
