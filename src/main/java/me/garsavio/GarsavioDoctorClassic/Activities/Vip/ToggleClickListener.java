/*
 * Opens the nearby disease doctors screen for a stored URL when clicked, turning the stored int
 * into the boolean argument that screen takes.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class ToggleClickListener implements View.OnClickListener
{
  final AskDocNodeDiseaseDetailFor39Activity activity;
  final String url;
  final int flag;

  ToggleClickListener(AskDocNodeDiseaseDetailFor39Activity paramActivity, String paramString, int paramInt)
  {
    this.activity = paramActivity;
    this.url = paramString;
    this.flag = paramInt;
  }

  @Override
  public final void onClick(View paramView)
  {
    // A flag of 0 passes true; any other value, such as 1 or -1, passes false.
    ActivityLauncher.startDiseaseDoctorsNearby(this.activity, this.url, this.flag == 0);
  }
}
