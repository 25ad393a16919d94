/*
 * Stores the reason picked in a payment feedback dialog on AskChoosedDocPayActivity, logs it to
 * Flurry as a PaymentFeedback event, and then finishes the activity.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.content.DialogInterface;

import java.util.HashMap;

final class ChoosedDocPayFeedbackListener
  implements DialogInterface.OnClickListener
{
  final AskChoosedDocPayActivity activity;

  ChoosedDocPayFeedbackListener(AskChoosedDocPayActivity paramAskChoosedDocPayActivity)
  {
    this.activity = paramAskChoosedDocPayActivity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // Indices 0 to 3 map to four fixed reason texts; any other index leaves extraText unchanged,
    // and that earlier value is what gets logged.
    switch (paramInt)
    {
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
    default:
      break;
    }
    HashMap localHashMap = new HashMap();
    localHashMap.put("PaymentFeedback", this.activity.extraText);
    com.flurry.android.FlurryAgent.logEvent("PaymentFeedback", localHashMap);
    this.activity.finish();
  }
}
