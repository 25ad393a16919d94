package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

/**
 * Selects pay mode 1, keeping payType and payMethod equal, then starts the payment.
 */
final class PayModeOneClickListener
  implements View.OnClickListener
{
  final AskDoctorTypePayActivity activity;

  PayModeOneClickListener(AskDoctorTypePayActivity paramAskDoctorTypePayActivity)
  {
    this.activity = paramAskDoctorTypePayActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.payType = 1;
    this.activity.payMethod = 1;
    AskDoctorTypePayActivity.startAlipay(this.activity);
  }
}
