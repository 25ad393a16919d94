/*
 * Adapter favour hook for SimilarProblemsActivity: each favour tap forwards the row's
 * SimilarProblem, together with the activity, to the static favorProblem method.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import me.garsavio.GarsavioDoctorClassic.adapter.FavorListener;
import me.garsavio.GarsavioDoctorClassic.api.request.SimilarProblem;

final class SimilarProblemsItemCallback
  implements FavorListener
{
  final SimilarProblemsActivity activity;

  SimilarProblemsItemCallback(SimilarProblemsActivity paramSimilarProblemsActivity)
  {
    activity = paramSimilarProblemsActivity;
  }

  @Override
  public final void onFavorClicked(SimilarProblem paramSimilarProblem)
  {
    SimilarProblemsActivity.favorProblem(activity, paramSimilarProblem);
  }
}
