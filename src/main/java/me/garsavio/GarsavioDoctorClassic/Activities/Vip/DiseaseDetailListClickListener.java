/*
 * Dispatches taps on the disease detail list by each row's distance from the end of the adapter.
 * Rows before the last headerCount positions toggle expansion. The trailing rows open the survey,
 * the disease search, a drug list or the full disease list, plus an info channel row when the
 * detail is loaded. diseaseDetail.isLoaded() selects the layout: four trailing actions when not
 * loaded, five when loaded. Any exception raised while handling a tap is caught and ignored.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONArray;
import org.json.JSONException;

import me.garsavio.GarsavioDoctorClassic.adapter.DiseaseAdapter;
import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class DiseaseDetailListClickListener
  implements AdapterView.OnItemClickListener
{
  final AskDocNodeDiseaseDetailActivity activity;
  final DiseaseAdapter adapter;
  /**
   * Number of trailing action rows; rows at positions below getCount() - headerCount are
   * expandable content.
   */
  final int headerCount;

  DiseaseDetailListClickListener(AskDocNodeDiseaseDetailActivity paramAskDocNodeDiseaseDetailActivity, DiseaseAdapter paramDiseaseAdapter,int pos)
  {
    activity = paramAskDocNodeDiseaseDetailActivity;
    adapter = paramDiseaseAdapter;
    headerCount = pos;
  }

  @Override
  public final void onItemClick(AdapterView paramAdapterView, View paramView, int position, long id)
  {
    try
    {
      if (!activity.diseaseDetail.isLoaded())
      {
        // Example with 10 rows and headerCount 4: positions 0-5 toggle, 9 is the survey, 8 the
        // disease search, 7 the drug list and 6 the full disease list.
        if (position < adapter.getCount() - headerCount)
        {
          adapter.toggleExpanded(position);
          adapter.notifyDataSetChanged();
        }
        else if (position == adapter.getCount() - 1)
        {
        	activity.handleSurveyClick();
        }
        else if (position == adapter.getCount() - 2)
        {
          ActivityLauncher.startDiseaseSearch(activity, activity.diseaseDetail.getName());
        }
        else if (position == adapter.getCount() - 4)
        {
          ActivityLauncher.startAllDiseaseList((Context) activity, activity.diseaseDetail.getName());
        }
        else if (position == adapter.getCount() - 3)
        {
          try {
              // The summary is parsed only to test for an empty JSON array. A non-empty summary is
              // passed on as the raw string, while an empty or unparseable one falls back to the
              // full disease list.
              JSONArray jSONArray = new JSONArray(activity.diseaseDetail.getSummary());
              if (jSONArray.length() == 0)
              {
                ActivityLauncher.startAllDiseaseList((Context) activity, activity.diseaseDetail.getName());
              }
              else
              {
                ActivityLauncher.startDiseaseDrugsList(activity, activity.diseaseDetail.getSummary());
              }
          }
          catch (JSONException localJSONException)
          {
              ActivityLauncher.startAllDiseaseList((Context) activity, activity.diseaseDetail.getName());
          }
        }
      }
      else
      {
	      // The loaded layout adds one action row. Example with 10 rows and headerCount 5:
	      // positions 0-4 toggle, 9 is the survey, 8 the search, 7 the channel, 6 the drug list
	      // and 5 the full list.
	      if (position < adapter.getCount() - headerCount)
	      {
	          adapter.toggleExpanded(position);
	          adapter.notifyDataSetChanged();
	      }
	      else if (position == adapter.getCount() - 1)
	      {
	    	  activity.handleSurveyClick();
	      }
	      else if (position == adapter.getCount() - 2)
	      {
	    	  ActivityLauncher.startDiseaseSearch(activity, activity.diseaseDetail.getName());
	      }
	      else if (position == adapter.getCount() - 3)
	      {
	    	  // getExtra selects the channel kind: "d" opens the channel info list and "c" the
	    	  // short news list, with getLevel and getAlias passed as arguments. Any other value
	    	  // does nothing, and a null extra throws, which the outer catch absorbs.
	    	  if (activity.diseaseDetail.getExtra().equals("d"))
	    		  ActivityLauncher.startChannelInfoList(activity, activity.diseaseDetail.getLevel(), activity.diseaseDetail.getAlias(), true);
	    	  else if (activity.diseaseDetail.getExtra().equals("c"))
	    		  ActivityLauncher.startShortNewsList(activity, activity.diseaseDetail.getLevel(), activity.diseaseDetail.getAlias(), true);
	      }
	      else if (position == adapter.getCount() - 5)
	      {
	    	  ActivityLauncher.startAllDiseaseList((Context) activity, activity.diseaseDetail.getName());
	      }
	      else if (position == adapter.getCount() - 4)
	      {
	          // Same empty-array check as the unloaded branch, one row further from the end.
	          try {
	          JSONArray jSONArray = new JSONArray(activity.diseaseDetail.getSummary());
	          if (jSONArray.length() == 0)
	          {
	                ActivityLauncher.startAllDiseaseList((Context) activity, activity.diseaseDetail.getName());
	          }
	          else
	          {
	              ActivityLauncher.startDiseaseDrugsList(activity, activity.diseaseDetail.getSummary());
	          }
	          }
	          catch (JSONException localJSONException)
	          {
	              ActivityLauncher.startAllDiseaseList((Context) activity, activity.diseaseDetail.getName());
	          }
	      }
      }
    }
    catch (Exception localException)
    {
    }
  }
}
