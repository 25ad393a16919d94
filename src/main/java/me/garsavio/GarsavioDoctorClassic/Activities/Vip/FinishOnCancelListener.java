/*
 * Closes the drug activity when the dialog it is attached to is cancelled, for example by the back
 * key.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.content.DialogInterface;

final class FinishOnCancelListener implements DialogInterface.OnCancelListener
{
  final AskDocNodeDrugActivity activity;

  FinishOnCancelListener(AskDocNodeDrugActivity paramActivity)
  {
    this.activity = paramActivity;
  }

  @Override
  public final void onCancel(DialogInterface paramDialogInterface)
  {
	  activity.finish();
  }
}
