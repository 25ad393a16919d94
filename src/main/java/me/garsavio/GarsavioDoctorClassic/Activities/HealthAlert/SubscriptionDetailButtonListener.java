/*
 * Subscribe button handler that passes its activity to the static
 * HealthAlertSubscriptionDetailActivity.subscribe.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.HealthAlert;

import android.view.View;

final class SubscriptionDetailButtonListener
  implements View.OnClickListener
{
  final HealthAlertSubscriptionDetailActivity activity;

  private SubscriptionDetailButtonListener(HealthAlertSubscriptionDetailActivity paramHealthAlertSubscriptionDetailActivity)
  {
    activity = paramHealthAlertSubscriptionDetailActivity;
  }

  /**
   * The byte argument is never read; this package-visible constructor only reaches the private
   * one, which stores the activity.
   */
  SubscriptionDetailButtonListener(HealthAlertSubscriptionDetailActivity paramHealthAlertSubscriptionDetailActivity, byte paramByte)
  {
    this(paramHealthAlertSubscriptionDetailActivity);
  }

  @Override
  public final void onClick(View paramView)
  {
    HealthAlertSubscriptionDetailActivity.subscribe(activity);
  }
}
