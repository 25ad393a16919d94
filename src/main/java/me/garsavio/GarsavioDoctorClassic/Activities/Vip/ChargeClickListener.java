/*
 * Opens the patient profile input screen from the problem activity when clicked, passing the fixed
 * code 8521 through ActivityLauncher and leaving the activity open.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class ChargeClickListener
  implements View.OnClickListener
{
  final AskDoctorProblemActivity activity;

  ChargeClickListener(AskDoctorProblemActivity paramAskDoctorProblemActivity)
  {
    this.activity = paramAskDoctorProblemActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    ActivityLauncher.startInputPatientProfile(this.activity, 8521);
  }
}
