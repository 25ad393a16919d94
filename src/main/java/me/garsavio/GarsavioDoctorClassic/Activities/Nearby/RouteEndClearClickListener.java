/*
 * Clears the destination text and opens its drop-down again, so a suggestion row can be picked
 * without typing.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Nearby;

import android.view.View;

final class RouteEndClearClickListener
  implements View.OnClickListener
{
  final RouteActivity activity;

  RouteEndClearClickListener(RouteActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    this.activity.goalText.setText("");
    this.activity.goalText.showDropDown();
  }
}
