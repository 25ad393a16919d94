/*
 * Click handler for the related-info link in the unpaid title row. It casts the owner adapter's
 * context to AskDoctorPaidProblemActivity, so the adapter must be built with that activity.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.Activities.Vip.AskDoctorPaidProblemActivity;

final class PaidProblemHideClickListener implements View.OnClickListener {
	final PaidProblemTitleAdapter owner;

	PaidProblemHideClickListener(PaidProblemTitleAdapter owner) {
		this.owner = owner;
	}

	public final void onClick(View v) {
		((AskDoctorPaidProblemActivity) owner.context).openRelatedInfo();
	}
}
