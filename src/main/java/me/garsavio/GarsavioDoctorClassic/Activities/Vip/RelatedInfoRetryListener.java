/*
 * Retry hook for RelatedInfoActivity: each onRetry call simply reruns loadRelatedInfo with no
 * arguments.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import me.garsavio.GarsavioDoctorClassic.View.RefreshListener2;

final class RelatedInfoRetryListener
  implements RefreshListener2
{
  final RelatedInfoActivity activity;

  RelatedInfoRetryListener(RelatedInfoActivity paramRelatedInfoActivity)
  {
    activity = paramRelatedInfoActivity;
  }

  @Override
  public final void onRetry()
  {
    activity.loadRelatedInfo();
  }
}
