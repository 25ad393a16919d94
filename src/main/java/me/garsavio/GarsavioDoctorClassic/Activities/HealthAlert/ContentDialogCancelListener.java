/*
 * Cancelling a share-related dialog on the article screen resets shareInProgress, letting the like
 * and dislike handlers respond again.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.HealthAlert;

import android.content.DialogInterface;

final class ContentDialogCancelListener
  implements DialogInterface.OnCancelListener
{
  final HealthAlertContentActivity activity;

  ContentDialogCancelListener(HealthAlertContentActivity paramHealthAlertContentActivity)
  {
    activity = paramHealthAlertContentActivity;
  }

  @Override
  public final void onCancel(DialogInterface paramDialogInterface)
  {
    activity.shareInProgress = false;
  }
}
