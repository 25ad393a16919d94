/*
 * Fills AskDocNodeDiseaseDetailActivity's problem search list from the related-problems response.
 * A non-empty list is added as one untitled section and the panel goes idle. An empty list hides
 * the list part and reveals a Baidu search view. Null data and failures put the panel in the error
 * state.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.LoadState;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

final class DiseaseDetailLoadCallback
  implements ResponseListener
{
  final AskDocNodeDiseaseDetailActivity activity;

  DiseaseDetailLoadCallback(AskDocNodeDiseaseDetailActivity paramAskDocNodeDiseaseDetailActivity)
  {
    activity = paramAskDocNodeDiseaseDetailActivity;
  }

  @Override
  public final void onError(ApiRequest request, Exception paramException)
  {
    activity.problemSearchList.setStateWithResId(LoadState.ERROR, R.string.list_history_failed);
  }

  @Override
  public final void onResult(ApiRequest request, ApiResult result)
  {
    ArrayList localArrayList = (ArrayList)result.getData();
    if (localArrayList == null)
    {
      onError(request, null);
      return;
    }
    if (localArrayList.size() > 0)
    {
      activity.searchAdapter.addSection("", localArrayList);
      activity.searchAdapter.notifyDataSetChanged();
      activity.problemSearchList.setState(LoadState.IDLE);
      return;
    }
    // The empty case leaves problemSearchList's load state untouched and swaps views instead.
    activity.findViewById(R.id.baidu_view).setVisibility(View.VISIBLE);
    activity.findViewById(R.id.list_part).setVisibility(View.GONE);
    // Passing this callback lets the button listener reach the activity's diseaseName through its
    // outer field.
    activity.findViewById(R.id.baidu_search).setOnClickListener(new BaiduSearchClickListener2(this));
  }
}
