/*
 * Shows the result of a nearby hospital search through a PoiListAdapter. Both callbacks clear
 * isSearching, so a later location fix can start another search. On failure the list shows an
 * error state with the list_history_failed message.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Nearby;

import java.util.List;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.LoadState;
import me.garsavio.GarsavioDoctorClassic.adapter.PoiListAdapter;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

final class NearbyListLoadListener
  implements ResponseListener
{
  final SearchNearbyMedicalActivity activity;

  NearbyListLoadListener(SearchNearbyMedicalActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onError(ApiRequest request, Exception exception)
  {
    this.activity.isSearching = false;
    this.activity.loadingView.setStateWithResId(LoadState.ERROR, R.string.list_history_failed);
  }

  @Override
  public final void onResult(ApiRequest request, ApiResult result)
  {
    this.activity.isSearching = false;
    // The result is kept on the activity as hospitalList, and that list is what the adapter shows.
    this.activity.hospitalList = ((List)result.getData());
    PoiListAdapter adapter = new PoiListAdapter(this.activity);
    adapter.addSection("", this.activity.hospitalList);
    this.activity.loadingView.getListView().setAdapter(adapter);
    // Zero hospitals switch to the empty state with the no-content text; otherwise the list is set
    // to idle.
    if (this.activity.hospitalList.size() > 0)
      this.activity.loadingView.setState(LoadState.IDLE);
    else
      this.activity.loadingView.setStateWithResId(LoadState.EMPTY, R.string.no_content);
  }
}
