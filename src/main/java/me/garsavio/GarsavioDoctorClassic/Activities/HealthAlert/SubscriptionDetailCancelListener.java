/*
 * Cancelling a dialog on the subscription detail screen finishes that screen, so backing out of
 * the dialog also leaves the detail view.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.HealthAlert;

import android.content.DialogInterface;

final class SubscriptionDetailCancelListener
  implements DialogInterface.OnCancelListener
{
  final HealthAlertSubscriptionDetailActivity activity;

  SubscriptionDetailCancelListener(HealthAlertSubscriptionDetailActivity paramHealthAlertSubscriptionDetailActivity)
  {
    activity = paramHealthAlertSubscriptionDetailActivity;
  }

  @Override
  public final void onCancel(DialogInterface paramDialogInterface)
  {
    activity.finish();
  }
}
