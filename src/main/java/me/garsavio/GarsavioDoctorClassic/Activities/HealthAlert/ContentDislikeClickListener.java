/*
 * Dislike button handler that calls share(false) only while shareInProgress is false; taps are
 * ignored until a dialog listener clears it.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.HealthAlert;

import android.view.View;

final class ContentDislikeClickListener
  implements View.OnClickListener
{
  final HealthAlertContentActivity activity;

  ContentDislikeClickListener(HealthAlertContentActivity paramHealthAlertContentActivity)
  {
    activity = paramHealthAlertContentActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    if (!activity.shareInProgress)
      activity.share(false);
  }
}
