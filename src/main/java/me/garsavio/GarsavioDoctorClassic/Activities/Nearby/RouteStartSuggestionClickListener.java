/*
 * Sets the route start point from the start drop-down.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Nearby;

import android.view.View;
import android.widget.AdapterView;

final class RouteStartSuggestionClickListener
  implements AdapterView.OnItemClickListener
{
  final RouteActivity activity;

  RouteStartSuggestionClickListener(RouteActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // Row 0 uses myPoint and row 1 uses destPoint, assigned by reference, so later changes to that
    // GeoPoint also show in startPoint. Other rows leave startPoint as it was, but the drop-down
    // still closes.
    if (position == 0)
      this.activity.startPoint = this.activity.myPoint;
    else if (position == 1)
      this.activity.startPoint = this.activity.destPoint;
    this.activity.startText.dismissDropDown();
  }
}
