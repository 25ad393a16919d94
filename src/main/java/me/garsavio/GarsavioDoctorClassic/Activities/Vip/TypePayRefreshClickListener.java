package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

/**
 * Sends the question as a free one when clicked.
 */
final class TypePayRefreshClickListener
  implements View.OnClickListener
{
  /**
   * Bound once at construction; every click submits for this same screen.
   */
  final AskDoctorTypePayActivity activity;

  TypePayRefreshClickListener(AskDoctorTypePayActivity paramAskDoctorTypePayActivity)
  {
    this.activity = paramAskDoctorTypePayActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    // Calls the activity's static commitFreeProblem with the bound activity, and nothing is
    // checked here first.
    AskDoctorTypePayActivity.commitFreeProblem(this.activity);
  }
}
