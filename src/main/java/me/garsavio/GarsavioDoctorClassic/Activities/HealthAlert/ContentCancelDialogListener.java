/*
 * When a dialog on the article screen is cancelled, clears shareInProgress so the click listeners
 * that check that flag act on taps again.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.HealthAlert;

import android.content.DialogInterface;

final class ContentCancelDialogListener
  implements DialogInterface.OnCancelListener
{
  final HealthAlertContentActivity activity;

  ContentCancelDialogListener(HealthAlertContentActivity paramHealthAlertContentActivity)
  {
    activity = paramHealthAlertContentActivity;
  }

  @Override
  public final void onCancel(DialogInterface paramDialogInterface)
  {
    activity.shareInProgress = false;
  }
}
