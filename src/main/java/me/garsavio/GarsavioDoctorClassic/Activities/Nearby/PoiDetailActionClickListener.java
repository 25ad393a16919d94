/*
 * Toggles the map on the POI detail screen on click; all of the work is done by
 * PoiDetailActivity.toggleMap.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Nearby;

import android.view.View;

final class PoiDetailActionClickListener
  implements View.OnClickListener
{
  final PoiDetailActivity activity;

  PoiDetailActionClickListener(PoiDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    PoiDetailActivity.toggleMap(this.activity);
  }
}
