/*
 * Fills SimilarProblemsActivity's list from the similar-problems response. A failure or null
 * payload shows the error state with list_history_failed. A non-empty list is added as one
 * untitled section and the panel goes idle, while an empty list shows the empty state with its own
 * message.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.LoadState;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

final class SimilarProblemsLoadCallback
  implements ResponseListener
{
  final SimilarProblemsActivity activity;

  SimilarProblemsLoadCallback(SimilarProblemsActivity paramSimilarProblemsActivity)
  {
    activity = paramSimilarProblemsActivity;
  }

  @Override
  public final void onError(ApiRequest request, Exception paramException)
  {
    activity.listPanel.setStateWithResId(LoadState.ERROR, R.string.list_history_failed);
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
      activity.adapter.addSection("", localArrayList);
      // addSection alone does not redraw; notify must follow before the panel goes idle.
      activity.adapter.notifyDataSetChanged();
      activity.listPanel.setState(LoadState.IDLE);
      return;
    }

    // Empty here means a non-null list of size zero; a null list was already routed to onError.
    activity.listPanel.setState(LoadState.EMPTY, "没有找到相似问答");
  }
}
