/*
 * Click handler for the checkup popup's arrow. It closes the popup and opens
 * AskDocNodeCheckupActivity with the loaded ExamInfo as the checkup extra. It reaches the dialog
 * and the activity through the response handler's ExplanationSpan.
 */
package me.garsavio.GarsavioDoctorClassic.span;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import me.garsavio.GarsavioDoctorClassic.Activities.Vip.AskDocNodeCheckupActivity;
import me.garsavio.GarsavioDoctorClassic.navigation.ExamInfo;

final class CheckupClickListener implements View.OnClickListener {
	CheckupClickListener(CheckupResponseHandler outerClass, ExamInfo checkup) {
		this.outer = outerClass;
		this.checkup = checkup;
	}

	@Override
	public void onClick(View v) {
		outer.owner.popupDialog.cancel();
		Activity activity = outer.owner.activity;
		Intent intent = new Intent(activity, AskDocNodeCheckupActivity.class);
		intent.putExtra("checkup", checkup);
		activity.startActivity(intent);
	}

	final CheckupResponseHandler outer;
	final ExamInfo checkup;
}
