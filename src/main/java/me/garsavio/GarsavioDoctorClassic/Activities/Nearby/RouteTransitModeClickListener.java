/*
 * Selects transit as the route mode. It clears isDriving and swaps the tab images to driving off
 * and transit on; no route search starts here.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Nearby;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.R;

final class RouteTransitModeClickListener
  implements View.OnClickListener
{
  final RouteActivity activity;

  RouteTransitModeClickListener(RouteActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    this.activity.isDriving = false;
    this.activity.drivingTab.setBackgroundResource(R.drawable.mode_driving_off);
    this.activity.transitTab.setBackgroundResource(R.drawable.mode_transit_on);
  }
}
