/*
 * Opens the paid problem screen for a tapped related-problem row. The row's ProblemItem is read
 * from the AdapterView and its problemId is passed on to ActivityLauncher.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioDoctorClassic.api.request.ProblemItem;
import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class DiseaseDetailItemClickListener
  implements AdapterView.OnItemClickListener
{
  final AskDocNodeDiseaseDetailActivity activity;

  DiseaseDetailItemClickListener(AskDocNodeDiseaseDetailActivity paramAskDocNodeDiseaseDetailActivity)
  {
    activity = paramAskDocNodeDiseaseDetailActivity;
  }

  @Override
  public final void onItemClick(AdapterView paramAdapterView, View paramView, int position, long id)
  {
    ProblemItem problem = (ProblemItem)paramAdapterView.getItemAtPosition(position);
    // The trailing -1, 0 and false are the same fixed values that every paid-problem launch in
    // these listeners passes.
    ActivityLauncher.startPaidProblemWithStatus(activity, problem.problemId, -1, 0, false);
  }
}
