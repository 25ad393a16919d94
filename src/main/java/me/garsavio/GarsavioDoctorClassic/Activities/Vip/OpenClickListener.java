/*
 * Opens the nearby places screen from the disease detail activity on a click, the same launch the
 * drug list uses for its second-to-last row.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class OpenClickListener implements View.OnClickListener
{
  final AskDocNodeDiseaseDetailFor39Activity activity;

  OpenClickListener(AskDocNodeDiseaseDetailFor39Activity paramActivity)
  {
    activity = paramActivity;
  }

  @Override
  public final void onClick(View view)
  {
	  ActivityLauncher.startNearbyPoiType2(activity);
  }
}
