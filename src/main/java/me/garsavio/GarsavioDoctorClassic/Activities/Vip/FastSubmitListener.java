/*
 * Fast option of the commit dialog. It sets askType "q", logs the AskSpecialDoc event with type
 * fast, sends the built submit request, calls clearDialogShown and dismisses commitDialog.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;

final class FastSubmitListener implements View.OnClickListener {
	@Override
	public final void onClick(View v) {
		this.activity.askType = "q";
		HashMap hashMap = new HashMap();
		hashMap.put("type", "fast");
		FlurryAgent.logEvent("AskSpecialDoc", hashMap);
		this.activity.getRequestManager().send(this.activity.buildSubmitRequest());
		AskDoctorProblemActivity.clearDialogShown(this.activity);
		this.activity.commitDialog.dismiss();
	}

	FastSubmitListener(AskDoctorProblemActivity activity) {
		this.activity = activity;
	}

	final AskDoctorProblemActivity activity;
}
