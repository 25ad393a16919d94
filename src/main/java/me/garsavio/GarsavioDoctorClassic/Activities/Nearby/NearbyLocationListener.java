/*
 * Saves each non-null location fix on the nearby activity and marks the activity as located.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Nearby;

import android.location.Location;

import com.baidu.mapapi.LocationListener;

final class NearbyLocationListener
  implements LocationListener
{
  final SearchNearbyMedicalActivity activity;

  NearbyLocationListener(SearchNearbyMedicalActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onLocationChanged(Location location)
  {
    if (location != null)
    {
      this.activity.latitude = location.getLatitude();
      this.activity.longitude = location.getLongitude();
      this.activity.hasLocation = true;
      // A search that is already running is not restarted, but the new coordinates stay saved for
      // the next search.
      if (!this.activity.isSearching)
        SearchNearbyMedicalActivity.startSearch(this.activity);
    }
  }
}
