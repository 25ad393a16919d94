/*
 * Fills the search tab of the disease detail activity from a list reply: a non-empty list becomes
 * a section in the search adapter, an empty one swaps the list for a web search panel, and a null
 * list or an error marks the list as failed.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.LoadState;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

final class HistoryLoadListener implements ResponseListener
{
  final AskDocNodeDiseaseDetailFor39Activity activity;

  HistoryLoadListener(AskDocNodeDiseaseDetailFor39Activity paramActivity)
  {
    activity = paramActivity;
  }

  @Override
  public final void onError(ApiRequest paramApiRequest, Exception paramException)
  {
	  activity.searchListView.setStateWithResId(LoadState.ERROR, R.string.list_history_failed);
  }

  @Override
  public final void onResult(ApiRequest paramApiRequest, ApiResult paramApiResult)
  {
    ArrayList list = (ArrayList)paramApiResult.getData();
    if (list == null)
    {
      // A null list is routed through onError with a null exception, which only sets the error
      // state.
      onError(paramApiRequest, null);
      return;
    }
    if (list.size() > 0)
    {
    	activity.searchAdapter.addSection("", list);
    	activity.searchAdapter.notifyDataSetChanged();
        activity.searchListView.setState(LoadState.IDLE);
      return;
    }
    // With zero results the list part is hidden and the search button opens a web search for the
    // disease name.
    activity.findViewById(R.id.baidu_view).setVisibility(View.VISIBLE);
    activity.findViewById(R.id.list_part).setVisibility(View.GONE);
    activity.findViewById(R.id.baidu_search).setOnClickListener(new BaiduSearchClickListener(this));
  }
}
