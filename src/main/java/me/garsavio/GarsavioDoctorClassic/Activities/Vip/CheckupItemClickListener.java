/*
 * Routes taps on the checkup detail list. Every row except the last toggles its expanded state in
 * the adapter, and the last row starts the activity's survey handling.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioDoctorClassic.adapter.DiseaseDetailAdapter;

final class CheckupItemClickListener
  implements AdapterView.OnItemClickListener
{
  final AskDocNodeCheckupActivity activity;
  final DiseaseDetailAdapter adapter;

  CheckupItemClickListener(AskDocNodeCheckupActivity paramAskDocNodeCheckupActivity, DiseaseDetailAdapter paramDiseaseDetailAdapter1)
  {
    activity = paramAskDocNodeCheckupActivity;
    adapter = paramDiseaseDetailAdapter1;
  }

  @Override
  public final void onItemClick(AdapterView paramAdapterView, View paramView, int position, long id)
  {
    // Rows 0 to count-2 are content rows; with 5 rows, positions 0-3 toggle. notifyDataSetChanged
    // redraws the list so the toggle shows.
    if (position < adapter.getCount() - 1)
    {
      adapter.toggleExpanded(position);
      adapter.notifyDataSetChanged();
      return;
    }

    // With 5 rows, only position 4 reaches this branch; any larger position matches neither check
    // and does nothing.
    if (position == adapter.getCount() - 1)
    {
      activity.handleSurveyClick();
      return;
    }
  }
}
