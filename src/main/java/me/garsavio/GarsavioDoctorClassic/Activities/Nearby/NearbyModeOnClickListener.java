/*
 * Switches the nearby screen from mode 0 to mode 1 and reruns the current query. A click while
 * already in mode 1 does nothing.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Nearby;

import android.view.View;

final class NearbyModeOnClickListener
  implements View.OnClickListener
{
  final SearchNearbyMedicalActivity activity;

  NearbyModeOnClickListener(SearchNearbyMedicalActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    if (this.activity.searchMode == 0)
    {
      this.activity.searchMode = 1;
      // As in the other mode, disabling the active button leaves only the opposite mode clickable.
      this.activity.nearbyDoctorButton.setEnabled(true);
      this.activity.nearbyHospitalButton.setEnabled(false);
      this.activity.pageListener.onSearch(this.activity.query, this.activity.searchMode);
    }
  }
}
