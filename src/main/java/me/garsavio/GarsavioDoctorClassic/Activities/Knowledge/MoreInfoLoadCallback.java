/*
 * Handles the more-info search response. It stores the SearchResult on the activity, where
 * MoreInfoItemClickListener indexes into it, and binds a SearchKnowledgeAdapter for searchType to
 * resultList. On error a short toast is shown.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Knowledge;

import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.adapter.SearchKnowledgeAdapter;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.api.request.SearchResult;

final class MoreInfoLoadCallback
  implements ResponseListener
{
  final MoreInfoBySearchKnowledgeActivity activity;

  MoreInfoLoadCallback(MoreInfoBySearchKnowledgeActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onError(ApiRequest request, Exception exception)
  {
    this.activity.dismissDialog(1);
    Toast.makeText(this.activity, "没有找到更多内容", Toast.LENGTH_SHORT).show();
  }

  @Override
  public final void onResult(ApiRequest request, ApiResult result)
  {
    this.activity.dismissDialog(1);
    this.activity.searchRequest = ((SearchResult)result.getData());
    if (this.activity.searchRequest == null)
    {
      onError(request, null);
      return;
    }
    // Each response builds a fresh adapter over the new searchRequest, so the displayed rows and
    // the click indexes come from the same result.
    this.activity.resultAdapter = new SearchKnowledgeAdapter(this.activity, this.activity.searchType, this.activity.searchRequest);
    this.activity.resultList.setAdapter(this.activity.resultAdapter);
  }
}
