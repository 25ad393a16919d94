/*
 * Loads the related-content result into RelatedInfoActivity. The result is stored before any
 * check, so a null payload leaves relatedInfo null and falls to the error state. An empty
 * similarProblems list gives the empty state even when other sections hold data. Otherwise the
 * panel goes idle, the adapter is attached and then receives the data.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.LoadState;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.api.request.SimilarContentResult;

final class RelatedInfoLoadCallback
  implements ResponseListener
{
  final RelatedInfoActivity activity;

  RelatedInfoLoadCallback(RelatedInfoActivity paramRelatedInfoActivity)
  {
    activity = paramRelatedInfoActivity;
  }

  @Override
  public final void onError(ApiRequest request, Exception paramException)
  {
    activity.listPanel.setStateWithResId(LoadState.ERROR, R.string.list_history_failed);
  }

  @Override
  public final void onResult(ApiRequest request, ApiResult result)
  {
    activity.relatedInfo = ((SimilarContentResult)result.getData());
    if (activity.relatedInfo == null)
    {
      onError(request, null);
      return;
    }

    if (activity.relatedInfo.similarProblems.size() == 0)
    {
      activity.listPanel.setState(LoadState.EMPTY, "暂无内容");
      return;
    }

    activity.listPanel.setState(LoadState.IDLE);
    activity.listPanel.getListView().setAdapter(activity.adapter);
    activity.adapter.setData(activity.relatedInfo);
  }
}
