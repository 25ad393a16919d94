/*
 * Cancelling a dialog on the health alert settings screen closes that screen entirely instead of
 * returning to it.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.HealthAlert;

import android.content.DialogInterface;

final class SettingCancelListener
  implements DialogInterface.OnCancelListener
{
  final HealthAlertSettingActivity activity;

  SettingCancelListener(HealthAlertSettingActivity paramHealthAlertSettingActivity)
  {
    activity = paramHealthAlertSettingActivity;
  }

  @Override
  public final void onCancel(DialogInterface paramDialogInterface)
  {
    activity.finish();
  }
}
