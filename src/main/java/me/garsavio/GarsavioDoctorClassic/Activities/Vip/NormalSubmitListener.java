/*
 * Normal option of the commit dialog. It sets askType "n", sends the submit request, calls
 * clearDialogShown and dismisses commitDialog. Unlike the fast and good options, it logs no
 * analytics event.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

final class NormalSubmitListener implements View.OnClickListener {
	NormalSubmitListener(AskDoctorProblemActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.askType = "n";
		this.activity.getRequestManager().send(this.activity.buildSubmitRequest());
		AskDoctorProblemActivity.clearDialogShown(this.activity);
		this.activity.commitDialog.dismiss();
	}

	final AskDoctorProblemActivity activity;
}
