/*
 * Opens the paid problem screen for a tapped similar-problem row. The row object is fetched
 * through the AdapterView and cast to SimilarProblem, so the adapter must return that type. Its
 * problemId is launched with the fixed -1, 0 and false arguments.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioDoctorClassic.api.request.SimilarProblem;
import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class SimilarProblemsItemClickListener
  implements AdapterView.OnItemClickListener
{
  final SimilarProblemsActivity activity;

  SimilarProblemsItemClickListener(SimilarProblemsActivity paramSimilarProblemsActivity)
  {
    activity = paramSimilarProblemsActivity;
  }

  @Override
  public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    SimilarProblem localSimilarProblem = (SimilarProblem)paramAdapterView.getItemAtPosition(paramInt);
    ActivityLauncher.startPaidProblemWithStatus(activity, localSimilarProblem.problemId, -1, 0, false);
  }
}
