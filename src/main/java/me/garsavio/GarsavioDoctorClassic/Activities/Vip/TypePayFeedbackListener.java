/*
 * Turns the choice made in a payment feedback dialog on AskDoctorTypePayActivity into a reason
 * text, logs it to Flurry under PaymentFeedback, and finishes the activity.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.content.DialogInterface;

import java.util.HashMap;

final class TypePayFeedbackListener
  implements DialogInterface.OnClickListener
{
  final AskDoctorTypePayActivity activity;

  TypePayFeedbackListener(AskDoctorTypePayActivity paramAskDoctorTypePayActivity)
  {
    this.activity = paramAskDoctorTypePayActivity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // Choices 0 to 3 each set one fixed reason text; any other index keeps the current extraText,
    // which is then logged as it is.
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
