/*
 * Like button handler, ignored while shareInProgress is set.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.HealthAlert;

import android.view.View;
import android.widget.Toast;

final class ContentLikeClickListener
  implements View.OnClickListener
{
  final HealthAlertContentActivity activity;

  ContentLikeClickListener(HealthAlertContentActivity paramHealthAlertContentActivity)
  {
    activity = paramHealthAlertContentActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    if (!activity.shareInProgress)
    {
      // When favored is true the like is sent through share(true); otherwise only a short toast is
      // shown and nothing is sent.
      if (activity.favored)
        activity.share(true);
      else
        Toast.makeText(activity, "您已经赞过了", Toast.LENGTH_SHORT).show();
    }
  }
}
