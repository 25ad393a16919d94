/*
 * Opens the call dialog of the POI detail screen on click, through
 * PoiDetailActivity.showCallDialog.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Nearby;

import android.view.View;

final class PoiDetailRefreshClickListener
  implements View.OnClickListener
{
  final PoiDetailActivity activity;

  PoiDetailRefreshClickListener(PoiDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    PoiDetailActivity.showCallDialog(this.activity);
  }
}
