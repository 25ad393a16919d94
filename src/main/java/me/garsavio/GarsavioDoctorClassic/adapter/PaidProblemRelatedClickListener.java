/*
 * Click handler for the related-info link in the paid title row. Like the hide listener, it
 * requires the owner adapter's context to be an AskDoctorPaidProblemActivity.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.Activities.Vip.AskDoctorPaidProblemActivity;

final class PaidProblemRelatedClickListener implements View.OnClickListener {
	final PaidProblemTitleAdapter owner;

	PaidProblemRelatedClickListener(PaidProblemTitleAdapter owner) {
		this.owner = owner;
	}

	public final void onClick(View view) {
		((AskDoctorPaidProblemActivity) owner.context).openRelatedInfo();
	}

}
