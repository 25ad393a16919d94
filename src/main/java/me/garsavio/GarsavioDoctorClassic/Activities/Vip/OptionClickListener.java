/*
 * Click handler that opens the record dialog through the activity's showRecordDialog.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

final class OptionClickListener implements View.OnClickListener {
	@Override
	public final void onClick(View v) {
		AskDoctorProblemActivity.showRecordDialog(this.activity);
	}

	OptionClickListener(AskDoctorProblemActivity activity) {
		this.activity = activity;
	}

	final AskDoctorProblemActivity activity;
}
