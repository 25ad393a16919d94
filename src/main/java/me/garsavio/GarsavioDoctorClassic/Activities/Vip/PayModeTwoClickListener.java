package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

/**
 * Selects pay mode 2, keeping payType and payMethod equal, then starts the payment.
 */
final class PayModeTwoClickListener
  implements View.OnClickListener
{
  final AskDoctorTypePayActivity activity;

  PayModeTwoClickListener(AskDoctorTypePayActivity paramAskDoctorTypePayActivity)
  {
    this.activity = paramAskDoctorTypePayActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.payType = 2;
    this.activity.payMethod = 2;
    AskDoctorTypePayActivity.startAlipay(this.activity);
  }
}
