package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

/**
 * Debit card button: sets pay method 1 before starting the payment in the activity.
 */
final class ChoosedDocPayClickListener
  implements View.OnClickListener
{
  final AskChoosedDocPayActivity activity;

  ChoosedDocPayClickListener(AskChoosedDocPayActivity paramAskChoosedDocPayActivity)
  {
    activity = paramAskChoosedDocPayActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    activity.payMethod = 1;
    AskChoosedDocPayActivity.payViaAlipay(activity);
  }
}
