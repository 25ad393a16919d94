/*
 * Selects driving as the route mode. It sets isDriving and swaps the tab images to driving on and
 * transit off; no route search starts here.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Nearby;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.R;

final class RouteDrivingModeClickListener
  implements View.OnClickListener
{
  final RouteActivity activity;

  RouteDrivingModeClickListener(RouteActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    this.activity.isDriving = true;
    this.activity.drivingTab.setBackgroundResource(R.drawable.mode_driving_on);
    this.activity.transitTab.setBackgroundResource(R.drawable.mode_transit_off);
  }
}
