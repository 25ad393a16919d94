/*
 * Click handler on the settings screen that requests the subscription list again by calling
 * loadSubscriptions; it does no other work.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.HealthAlert;

import android.view.View;

final class SettingClickListener
  implements View.OnClickListener
{
  final HealthAlertSettingActivity activity;

  SettingClickListener(HealthAlertSettingActivity paramHealthAlertSettingActivity)
  {
    activity = paramHealthAlertSettingActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    activity.loadSubscriptions();
  }
}
