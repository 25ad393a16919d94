package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

/**
 * Click handler that hands the press straight to the activity's clinic remark screen.
 */
final class ProblemActivityJumpListener
  implements View.OnClickListener
{
  final AskDoctorProblemActivity activity;

  ProblemActivityJumpListener(AskDoctorProblemActivity paramAskDoctorProblemActivity)
  {
    this.activity = paramAskDoctorProblemActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.openClinicRemark();
  }
}
