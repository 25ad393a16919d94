/*
 * Finishes AskDoctorTypePayActivity when a dialog this listener is attached to is cancelled, for
 * example by the back key, instead of only closing that dialog.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.content.DialogInterface;

final class FinishOnCancelListener2
  implements DialogInterface.OnCancelListener
{
  final AskDoctorTypePayActivity activity;

  FinishOnCancelListener2(AskDoctorTypePayActivity paramAskDoctorTypePayActivity)
  {
    this.activity = paramAskDoctorTypePayActivity;
  }

  @Override
  public final void onCancel(DialogInterface paramDialogInterface)
  {
    this.activity.finish();
  }
}
