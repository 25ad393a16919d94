/*
 * Finishes the owning checkup activity whenever the dialog it is attached to is cancelled, so
 * cancelling that dialog also leaves the screen.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.content.DialogInterface;

final class CheckupCancelListener
  implements DialogInterface.OnCancelListener
{
  final AskDocNodeCheckupActivity activity;

  CheckupCancelListener(AskDocNodeCheckupActivity paramAskDocNodeCheckupActivity)
  {
    activity = paramAskDocNodeCheckupActivity;
  }

  @Override
  public final void onCancel(DialogInterface paramDialogInterface)
  {
    activity.finish();
  }
}
