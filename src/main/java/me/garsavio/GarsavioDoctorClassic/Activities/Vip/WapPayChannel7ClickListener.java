/*
 * Starts the WAP payment screen with the activity's order title, price and order id on channel
 * code 7, then finishes the card choice screen.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class WapPayChannel7ClickListener
  implements View.OnClickListener
{
  final ChooseCreditCardPaidViaWapActivity activity;

  WapPayChannel7ClickListener(ChooseCreditCardPaidViaWapActivity paramChooseCreditCardPaidViaWapActivity)
  {
    this.activity = paramChooseCreditCardPaidViaWapActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    // The code 7 is passed on unchanged; the other WapPay listeners differ only in this value.
    ActivityLauncher.startPayViaWap(this.activity, this.activity.orderTitle, this.activity.price, this.activity.orderId, 7);
    this.activity.finish();
  }
}
