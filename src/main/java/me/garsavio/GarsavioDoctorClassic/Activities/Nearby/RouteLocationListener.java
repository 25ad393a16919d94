/*
 * Takes the first usable location fix for the route screen. It stores the fix in myPoint, shows it
 * on the map and runs a route search that was waiting.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Nearby;

import android.location.Location;

import com.baidu.mapapi.LocationListener;

final class RouteLocationListener
  implements LocationListener
{
  final RouteActivity activity;

  RouteLocationListener(RouteActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onLocationChanged(Location location)
  {
    if (location != null)
    {
      double latitude = location.getLatitude();
      double longitude = location.getLongitude();
      // Ignore the first fixes that carry no usable coordinates
      if ((!this.activity.locationReady) && (latitude > 1.0D) && (longitude > 1.0D))
      {
        this.activity.locationReady = true;
        // Coordinates become truncated microdegrees: a latitude of 31.5 becomes 31500000.
        this.activity.myPoint.setLatitudeE6((int)(1000000.0D * latitude));
        this.activity.myPoint.setLongitudeE6((int)(1000000.0D * longitude));
        // Because locationReady is now set, later fixes are ignored, so myPoint keeps this first
        // position.
        RouteActivity.showMyPosition(this.activity);
        // A route requested before the fix arrived runs now, unless a search is already in
        // progress.
        if ((this.activity.waitingForRoute) && (!this.activity.searching))
          this.activity.searchRoute();
      }
    }
  }
}
