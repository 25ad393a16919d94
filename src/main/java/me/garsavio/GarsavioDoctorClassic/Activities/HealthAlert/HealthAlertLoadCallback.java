/*
 * Receives the health alert list: a non-null result fills the shared static adapter, returns the
 * list to idle, starts HealthAlertPullService and clears needsReload; a null result or a request
 * failure shows the error state with the load-failed string.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.HealthAlert;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.LoadState;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.Service.HealthAlertPullService;

final class HealthAlertLoadCallback
  implements ResponseListener
{
  final HealthAlertActivity activity;

  HealthAlertLoadCallback(HealthAlertActivity paramHealthAlertActivity)
  {
    activity = paramHealthAlertActivity;
  }

  @Override
  public final void onError(ApiRequest paramApiRequest, Exception paramException)
  {
    activity.listView.setStateWithResId(LoadState.ERROR, R.string.list_history_failed);
  }

  @Override
  public final void onResult(ApiRequest paramApiRequest, ApiResult paramApiResult)
  {
    activity.as = ((ArrayList)paramApiResult.getData());
    // A reply whose data is null is treated exactly like a failed request.
    if (activity.as == null)
    {
      onError(paramApiRequest, (Exception)null);
    }
    else
    {
      HealthAlertActivity.adapter.setItems(activity.as);
      activity.listView.setState(LoadState.IDLE);
      HealthAlertPullService.start(activity);
      // Cleared only after a successful load, so a failed load leaves the flag as it was.
      HealthAlertActivity.needsReload = false;
    }
  }
}
