package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

/**
 * Sends the current pay selection through the activity's updatePayInfo.
 */
final class TypePayUpdateClickListener
  implements View.OnClickListener
{
  final AskDoctorTypePayActivity activity;

  TypePayUpdateClickListener(AskDoctorTypePayActivity paramAskDoctorTypePayActivity)
  {
    this.activity = paramAskDoctorTypePayActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    AskDoctorTypePayActivity.payWithBalance(this.activity);
  }
}
