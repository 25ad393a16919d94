/*
 * Retry hook for the health alert list: onRetry simply reissues the load by calling loadAlerts on
 * the activity.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.HealthAlert;

import me.garsavio.GarsavioDoctorClassic.View.RefreshListener2;

final class HealthAlertRetryListener
  implements RefreshListener2
{
  final HealthAlertActivity activity;

  HealthAlertRetryListener(HealthAlertActivity paramHealthAlertActivity)
  {
    activity = paramHealthAlertActivity;
  }

  @Override
  public final void onRetry()
  {
    activity.loadAlerts();
  }
}
