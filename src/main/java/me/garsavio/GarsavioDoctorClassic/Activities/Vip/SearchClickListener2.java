/*
 * Starts the activity's search on a click through onSearchRequested, the standard Android search
 * entry point.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

final class SearchClickListener2 implements View.OnClickListener
{
  final AskDocNodeDiseaseDetailFor39Activity activity;

  SearchClickListener2(AskDocNodeDiseaseDetailFor39Activity paramActivity)
  {
    activity = paramActivity;
  }

  @Override
  public final void onClick(View view)
  {
	  activity.onSearchRequested();
  }
}
