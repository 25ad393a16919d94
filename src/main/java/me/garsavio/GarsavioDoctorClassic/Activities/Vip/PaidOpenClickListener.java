/*
 * Opens the related info screen for the paid response activity's current problemId when the bound
 * view is clicked.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class PaidOpenClickListener implements View.OnClickListener
{
  final AskDocPaidResponseActivity activity;

  PaidOpenClickListener(AskDocPaidResponseActivity paramActivity)
  {
    activity = paramActivity;
  }

  @Override
  public final void onClick(View view)
  {
	  ActivityLauncher.startRelatedInfo(activity, activity.problemId);
  }
}
