/*
 * Starts a new nearby search when a query and mode are submitted. It stores both on the activity,
 * hides the search bar, shows the searching state and then starts the search.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Nearby;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.View.NearbySearchCallback;

final class NearbyCategoryChangeListener
  implements NearbySearchCallback
{
  final SearchNearbyMedicalActivity activity;

  NearbyCategoryChangeListener(SearchNearbyMedicalActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onSearch(String query, int mode)
  {
    this.activity.query = query;
    this.activity.searchBar.setContainerVisibility(View.GONE);
    this.activity.searchMode = mode;
    SearchNearbyMedicalActivity.showSearching(this.activity);
    // The flag is cleared before the search starts; NearbyLocationListener sets it again on the
    // next location fix.
    this.activity.hasLocation = false;
    SearchNearbyMedicalActivity.startSearch(this.activity);
  }
}
