/*
 * Handles a pick in the payment feedback list. It stores a reason text on the activity, logs it as
 * a PaymentFeedback analytics event, then finishes the activity.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.content.DialogInterface;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;

final class PayFeedbackDialogListener implements
		DialogInterface.OnClickListener {
	PayFeedbackDialogListener(AskDoctorPayActivity activity) {
		this.activity = activity;

	}

	final AskDoctorPayActivity activity;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			this.activity.extraText = "价格太贵";
			break;
		case 1:
			this.activity.extraText = "没有支付宝";
			break;
		case 2:
			this.activity.extraText = "支付失败";
			break;
		case 3:
			this.activity.extraText = "随便看看";
			break;
		// Indexes outside 0 to 3 leave extraText unchanged, so the event logs whatever value it
		// held before.
		default:
			break;
		}
		HashMap paymentFeedbackMap = new HashMap();
		paymentFeedbackMap.put("PaymentFeedback", this.activity.extraText);
		FlurryAgent.logEvent("PaymentFeedback", paymentFeedbackMap);
		this.activity.finish();

	}
}
