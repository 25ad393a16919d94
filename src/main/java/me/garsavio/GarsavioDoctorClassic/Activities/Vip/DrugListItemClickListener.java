/*
 * Routes taps in the drug list: ordinary rows expand or collapse, while the trailing rows at the
 * end of the adapter open the survey or the nearby places screen.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioDoctorClassic.adapter.DrugInfoAdapter;
import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class DrugListItemClickListener implements AdapterView.OnItemClickListener
{
  final AskDocNodeDrugActivity activity;
  final DrugInfoAdapter adapter;
  final int position;

  DrugListItemClickListener(AskDocNodeDrugActivity paramActivity, DrugInfoAdapter paramDrugInfoAdapter, int paramInt)
  {
    this.activity = paramActivity;
    this.adapter = paramDrugInfoAdapter;
    this.position = paramInt;
  }

  @Override
  public final void onItemClick(AdapterView paramAdapterView, View paramView, int position, long paramLong)
  {
	    // The position field counts the trailing rows; with 10 items and 2 trailing, rows 0 to 7
	    // toggle, row 9 opens the survey and row 8 the nearby screen.
	    if (position < adapter.getCount() - this.position)
	    {
	      this.adapter.toggleExpanded(position);
	      this.adapter.notifyDataSetChanged();
	    } else if (position == adapter.getCount() - 1) {
	    	AskDocNodeDrugActivity.onSurveyClick(activity);
	    } else if (position == adapter.getCount() - 2) {
	    	ActivityLauncher.startNearbyPoiType2(activity);
	    }

  }
}
