package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

/**
 * Selects pay mode 0, keeping payType and payMethod equal, then starts the payment.
 */
final class PayModeZeroClickListener
  implements View.OnClickListener
{
  final AskDoctorTypePayActivity activity;

  PayModeZeroClickListener(AskDoctorTypePayActivity paramAskDoctorTypePayActivity)
  {
    this.activity = paramAskDoctorTypePayActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.payType = 0;
    this.activity.payMethod = 0;
    AskDoctorTypePayActivity.startAlipay(this.activity);
  }
}
