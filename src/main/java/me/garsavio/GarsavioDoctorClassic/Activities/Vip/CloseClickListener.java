/*
 * Finishes the ask problem activity when the bound view is clicked, with no check on what was
 * typed.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

final class CloseClickListener
  implements View.OnClickListener
{
  final AskProblemActivity activity;

  CloseClickListener(AskProblemActivity paramAskProblemActivity)
  {
    this.activity = paramAskProblemActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.finish();
  }
}
