/*
 * Opens the clinic terms screen through ActivityLauncher when clicked, leaving
 * AskDoctorTypePayActivity open beneath it.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class TypePayActionClickListener
  implements View.OnClickListener
{
  final AskDoctorTypePayActivity activity;

  TypePayActionClickListener(AskDoctorTypePayActivity paramAskDoctorTypePayActivity)
  {
    this.activity = paramAskDoctorTypePayActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    ActivityLauncher.startClinicTerms(this.activity);
  }
}
