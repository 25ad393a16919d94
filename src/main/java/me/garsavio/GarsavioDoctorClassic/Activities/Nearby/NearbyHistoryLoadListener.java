/*
 * Shows the result of a history request on the nearby screen as a doctor list. Both callbacks
 * clear the activity's isSearching flag, which lets NearbyLocationListener start a new search on
 * its next fix.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Nearby;

import java.util.List;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.LoadState;
import me.garsavio.GarsavioDoctorClassic.adapter.NearbyDoctorAdapter;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

final class NearbyHistoryLoadListener
  implements ResponseListener
{
  final SearchNearbyMedicalActivity activity;

  NearbyHistoryLoadListener(SearchNearbyMedicalActivity activity)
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
    this.activity.doctorList = ((List)result.getData());
    NearbyDoctorAdapter adapter = new NearbyDoctorAdapter(this.activity);
    // History entries have no distance to show, so the adapter's distance display is turned off.
    adapter.disableDistance();
    // All doctors go into a single section with an empty title.
    adapter.addSection("", this.activity.doctorList);
    this.activity.loadingView.getListView().setAdapter(adapter);
    // An empty result switches to the empty state with the no-content text instead of leaving a
    // blank list.
    if (this.activity.doctorList.size() > 0)
      this.activity.loadingView.setState(LoadState.IDLE);
    else
      this.activity.loadingView.setStateWithResId(LoadState.EMPTY, R.string.no_content);
  }
}
