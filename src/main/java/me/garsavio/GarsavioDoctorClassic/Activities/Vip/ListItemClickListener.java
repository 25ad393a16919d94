/*
 * Routes taps in the disease detail list: ordinary rows expand or collapse, and the trailing rows
 * open the survey, a disease search or, when the detail has a channel, that channel's list.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioDoctorClassic.adapter.DiseaseSimpleAdapter;
import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class ListItemClickListener implements AdapterView.OnItemClickListener
{
  final AskDocNodeDiseaseDetailFor39Activity activity;
  final DiseaseSimpleAdapter adapter;
  final int position;

  ListItemClickListener(AskDocNodeDiseaseDetailFor39Activity paramActivity, DiseaseSimpleAdapter paramDiseaseSimpleAdapter, int paramInt)
  {
    this.activity = paramActivity;
    this.adapter = paramDiseaseSimpleAdapter;
    this.position = paramInt;
  }

  @Override
  public final void onItemClick(AdapterView adapterView, View view, int position, long id)
  {
	    // The position field counts the trailing rows; with 12 items and 3 trailing, rows 0 to 8
	    // toggle, row 11 opens the survey, row 10 the disease search and row 9 the channel.
	    if (position < adapter.getCount() - this.position)
	    {
	      this.adapter.toggleExpanded(position);
	      this.adapter.notifyDataSetChanged();
	    } else {
	      if (position == adapter.getCount() - 1)
	    	  AskDocNodeDiseaseDetailFor39Activity.onSurveyClick(activity);
	      else if (position == adapter.getCount() - 2) {
		ActivityLauncher.startDiseaseSearch(activity, activity.diseaseDetail.getName());
	      } else if (activity.diseaseDetail.hasChannel() && position == adapter.getCount() - 3)
	        try
	      {
	          // Channel type "d" opens the channel info list and "c" the short news list; any
	          // other type, or an exception thrown by these calls, leaves the tap without effect.
	          if (activity.diseaseDetail.getChannelType().equals("d"))
	            ActivityLauncher.startChannelInfoList(activity, activity.diseaseDetail.getChannelId(), activity.diseaseDetail.getChannelName(), true);
	          else if (activity.diseaseDetail.getChannelType().equals("c"))
	            ActivityLauncher.startShortNewsList(activity, activity.diseaseDetail.getChannelId(), activity.diseaseDetail.getChannelName(), true);
	      }
	      catch (Exception localException)
	      {
	      }
	    }
  }
}
