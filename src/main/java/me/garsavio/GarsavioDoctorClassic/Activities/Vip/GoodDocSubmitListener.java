/*
 * Good option of the commit dialog. It takes the same steps as FastSubmitListener but with askType
 * "g" and event type good.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;

final class GoodDocSubmitListener implements View.OnClickListener {
	@Override
	public final void onClick(View v) {
		// askType is assigned before buildSubmitRequest is called, the same order used in the
		// other two submit listeners.
		this.activity.askType = "g";
		HashMap hashMap = new HashMap();
		hashMap.put("type", "good");
		FlurryAgent.logEvent("AskSpecialDoc", hashMap);
		this.activity.getRequestManager().send(this.activity.buildSubmitRequest());
		AskDoctorProblemActivity.clearDialogShown(this.activity);
		this.activity.commitDialog.dismiss();
	}

	GoodDocSubmitListener(AskDoctorProblemActivity activity) {
		this.activity = activity;
	}

	final AskDoctorProblemActivity activity;
}
