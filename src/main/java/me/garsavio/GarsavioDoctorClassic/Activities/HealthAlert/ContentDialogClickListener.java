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
    activity.dismissShareDialog();
    switch (paramInt)
    {
    case 0:
      activity.shareToWeibo();
      break;
    case 1:
      activity.share(activity.getDigest());
      break;
    default:
      break;
    }
  }
}
