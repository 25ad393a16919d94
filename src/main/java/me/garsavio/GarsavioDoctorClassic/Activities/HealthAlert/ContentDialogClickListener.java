/*
 * Handles a choice in the article's share dialog: the flag is cleared first so later clicks are
 * not blocked, then option 0 calls the static shareDigest and option 1 shares the activity's
 * digest text.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.HealthAlert;

import android.content.DialogInterface;

final class ContentDialogClickListener
  implements DialogInterface.OnClickListener
{
  final HealthAlertContentActivity activity;

  ContentDialogClickListener(HealthAlertContentActivity paramHealthAlertContentActivity)
  {
    activity = paramHealthAlertContentActivity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    activity.shareInProgress = false;
    // Any other index does nothing beyond clearing the flag.
    switch (paramInt)
    {
    case 0:
      HealthAlertContentActivity.shareDigest(activity);
      break;
    case 1:
      activity.share(activity.getDigest());
      break;
    default:
      break;
    }
  }
}
