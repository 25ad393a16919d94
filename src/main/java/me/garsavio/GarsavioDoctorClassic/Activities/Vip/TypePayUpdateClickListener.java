package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

/**
 * Pays the order from the balance through the activity's payWithBalance.
 */
final class TypePayUpdateClickListener
  implements View.OnClickListener
{
  /**
   * Bound once at construction; every click pays for this same screen's order.
   */
  final AskDoctorTypePayActivity activity;

  TypePayUpdateClickListener(AskDoctorTypePayActivity paramAskDoctorTypePayActivity)
  {
    this.activity = paramAskDoctorTypePayActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    // The static payWithBalance is given the bound activity, and this listener checks no balance
    // before calling it.
    AskDoctorTypePayActivity.payWithBalance(this.activity);
  }
}
