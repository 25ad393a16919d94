/*
 * Opens the paid problem screen for the problem item tapped in a list of the disease detail
 * activity.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioDoctorClassic.api.request.ProblemItem;
import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class ItemOpenListener implements AdapterView.OnItemClickListener
{
  final AskDocNodeDiseaseDetailFor39Activity activity;

  ItemOpenListener(AskDocNodeDiseaseDetailFor39Activity paramActivity)
  {
    this.activity = paramActivity;
  }

  @Override
  public final void onItemClick(AdapterView paramAdapterView, View paramView, int position, long paramLong)
  {
    // The item comes from the adapter, so the list must hold ProblemItem objects; only its
    // problemId is passed, together with the fixed arguments -1, 0 and false.
    ProblemItem localProblemItem = (ProblemItem)paramAdapterView.getItemAtPosition(position);
    ActivityLauncher.startPaidProblemWithStatus(this.activity, localProblemItem.problemId, -1, 0, false);
  }
}
