/*
 * Cancelling the article's loading dialog closes the whole article screen.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.HealthAlert;

import android.content.DialogInterface;

final class ContentCancelListener
  implements DialogInterface.OnCancelListener
{
  final HealthAlertContentActivity activity;

  ContentCancelListener(HealthAlertContentActivity paramHealthAlertContentActivity)
  {
    activity = paramHealthAlertContentActivity;
  }

  @Override
  public final void onCancel(DialogInterface paramDialogInterface)
  {
    try
    {
      // dismissDialog throws IllegalArgumentException when no dialog with this id was ever shown;
      // that case is ignored so finish always runs.
      activity.dismissDialog(HealthAlertContentActivity.DIALOG_LOADING);
    }
    catch (IllegalArgumentException localIllegalArgumentException)
    {
      // the loading dialog is not showing
    }
    activity.finish();
  }
}
