/*
 * Closes the activity's failDialog on click while the activity stays open; failDialog must already
 * be set when the click arrives.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

final class DismissDialogClickListener
  implements View.OnClickListener
{
  final AskDoctorTypePayActivity activity;

  DismissDialogClickListener(AskDoctorTypePayActivity paramAskDoctorTypePayActivity)
  {
    this.activity = paramAskDoctorTypePayActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.failDialog.dismiss();
  }
}
