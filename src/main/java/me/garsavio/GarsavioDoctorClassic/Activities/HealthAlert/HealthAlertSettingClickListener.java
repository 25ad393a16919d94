/*
 * Opens HealthAlertSettingActivity from the health alert list with a plain explicit intent,
 * passing no extras and expecting no result back.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.HealthAlert;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class HealthAlertSettingClickListener
  implements View.OnClickListener
{
  final HealthAlertActivity activity;

  HealthAlertSettingClickListener(HealthAlertActivity paramHealthAlertActivity)
  {
    activity = paramHealthAlertActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    Activity localActivity = this.activity;
    localActivity.startActivity(new Intent(localActivity, HealthAlertSettingActivity.class));
  }
}
