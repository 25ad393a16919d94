/*
 * Passes the ask button's click straight to the activity's startPayment; it keeps no state besides
 * the activity it was built with.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

/**
 * The ask button under a read-only problem: starts a new paid ask (registration first when
 * signed out).
 */
final class AskProblemClickListener implements View.OnClickListener {
	final AskDoctorProblemActivity activity;

	AskProblemClickListener(AskDoctorProblemActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.startPayment();
	}
}
