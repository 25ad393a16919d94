/*
 * Switches the nearby screen from mode 1 back to mode 0 and reruns the current query. A click
 * while already in mode 0 does nothing.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Nearby;

import android.view.View;

final class NearbyModeOffClickListener
  implements View.OnClickListener
{
  final SearchNearbyMedicalActivity activity;

  NearbyModeOffClickListener(SearchNearbyMedicalActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    if (this.activity.searchMode == 1)
    {
      this.activity.searchMode = 0;
      // The active mode's button is disabled and the other is enabled, so only the other mode can
      // be chosen.
      this.activity.nearbyDoctorButton.setEnabled(false);
      this.activity.nearbyHospitalButton.setEnabled(true);
      this.activity.pageListener.onSearch(this.activity.query, this.activity.searchMode);
    }
  }
}
