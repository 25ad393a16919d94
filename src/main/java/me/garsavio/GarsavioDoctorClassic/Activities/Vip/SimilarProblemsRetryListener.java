/*
 * Retry hook for SimilarProblemsActivity: each onRetry calls loadSimilar with the activity's
 * problemId as read at retry time, not at construction.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import me.garsavio.GarsavioDoctorClassic.View.RefreshListener2;

final class SimilarProblemsRetryListener
  implements RefreshListener2
{
  final SimilarProblemsActivity activity;

  SimilarProblemsRetryListener(SimilarProblemsActivity paramSimilarProblemsActivity)
  {
    activity = paramSimilarProblemsActivity;
  }

  @Override
  public final void onRetry()
  {
    activity.loadSimilar(activity.problemId);
  }
}
