/*
 * Shows the search bar again on click. This undoes the hiding done when a search is submitted;
 * nothing is searched here.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Nearby;

import android.view.View;

final class NearbyRefreshClickListener
  implements View.OnClickListener
{
  final SearchNearbyMedicalActivity activity;

  NearbyRefreshClickListener(SearchNearbyMedicalActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    this.activity.searchBar.setContainerVisibility(View.VISIBLE);
  }
}
