/*
 * Clears the start text and opens its drop-down again, so a suggestion row can be picked without
 * typing.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Nearby;

import android.view.View;

final class RouteStartClearClickListener
  implements View.OnClickListener
{
  final RouteActivity activity;

  RouteStartClearClickListener(RouteActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    this.activity.startText.setText("");
    this.activity.startText.showDropDown();
  }
}
