/*
 * Records why the user left payment. The chosen list item becomes the activity's extraInfo, which
 * is sent to Flurry as a PaymentFeedback event, and then the screen finishes.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.content.DialogInterface;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;

final class PaymentFeedbackDialogListener implements DialogInterface.OnClickListener {

    final PaymentActivity activity;

    PaymentFeedbackDialogListener(PaymentActivity paymentActivity) {
        this.activity = paymentActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Items 0 to 3 mean too expensive, no Alipay, payment failed and just browsing. Any other
        // index leaves extraInfo as it was, and that older value is what gets logged.
        switch (i) {
            case 0:
                this.activity.extraInfo = "价格太贵";
                break;
            case 1:
                this.activity.extraInfo = "没有支付宝";
                break;
            case 2:
                this.activity.extraInfo = "支付失败";
                break;
            case 3:
                this.activity.extraInfo = "随便看看";
                break;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("PaymentFeedback", this.activity.extraInfo);
        FlurryAgent.logEvent("PaymentFeedback", hashMap);
        this.activity.finish();
    }
}
