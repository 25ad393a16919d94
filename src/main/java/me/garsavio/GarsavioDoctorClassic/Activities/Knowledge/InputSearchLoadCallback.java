/*
 * Completes a search started by InputSearchKnowledgeActivity. The SearchResult is stored in the
 * activity's searchRequest, where InputSearchItemClickListener later reads it. The results view
 * then shows the mixed "all" adapter, a new per-scope adapter, or an empty state.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Knowledge;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.LoadState;
import me.garsavio.GarsavioDoctorClassic.adapter.SearchKnowledgeAdapter;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.api.request.SearchResult;

final class InputSearchLoadCallback
  implements ResponseListener
{
  final InputSearchKnowledgeActivity activity;
  /**
   * The query this request was made for. It is passed to saveRecentQuery only after a non-null
   * result arrives.
   */
  final String keyword;

  InputSearchLoadCallback(InputSearchKnowledgeActivity activity, String keyword)
  {
    this.activity = activity;
    this.keyword = keyword;
  }

  @Override
  public final void onError(ApiRequest request, Exception exception)
  {
    this.activity.removeDialog(12309);
    this.activity.resultsView.setStateWithResId(LoadState.ERROR, R.string.list_history_failed);
  }

  @Override
  public final void onResult(ApiRequest request, ApiResult result)
  {
    this.activity.searchRequest = ((SearchResult)result.getData());
    // A null payload takes the error path, which removes dialog 12309 and shows the failure state;
    // the keyword is then not saved.
    if (this.activity.searchRequest == null)
    {
      onError(request, null);
      return;
    }
    this.activity.removeDialog(12309);
    InputSearchKnowledgeActivity.saveRecentQuery(this.activity, this.keyword);
    if (this.activity.searchRequest.hasResults)
    {
      this.activity.resultsView.setState(LoadState.IDLE);
      if (this.activity.searchScope == "all")
      {
        this.activity.resultsView.getListView().setAdapter(this.activity.historyAdapter);
        this.activity.historyAdapter.setData(this.activity.searchRequest);
        return;
      }
      // A new adapter is built for every per-scope response, replacing suggestionAdapter.
      this.activity.suggestionAdapter = new SearchKnowledgeAdapter(this.activity, this.activity.searchScope, this.activity.searchRequest);
      this.activity.resultsView.getListView().setAdapter(this.activity.suggestionAdapter);
      return;
    }
    this.activity.resultsView.setState(LoadState.EMPTY, "暂无内容");
  }
}
