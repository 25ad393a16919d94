/*
 * Receives the subscription detail page and stores it in the activity's detail field, which
 * SubscriptionItemClickListener later reads. A valid page is shown with showDetail; on failure or
 * null data the loading dialog is dismissed and the scroll view is swapped for the refresh layout.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.HealthAlert;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.api.request.HealthPage;

final class SubscriptionDetailLoadCallback
  implements ResponseListener
{
  final HealthAlertSubscriptionDetailActivity activity;

  SubscriptionDetailLoadCallback(HealthAlertSubscriptionDetailActivity paramHealthAlertSubscriptionDetailActivity)
  {
    activity = paramHealthAlertSubscriptionDetailActivity;
  }

  @Override
  public final void onError(ApiRequest paramApiRequest, Exception paramException)
  {
    activity.dismissDialog(HealthAlertSubscriptionDetailActivity.DIALOG_LOADING);
    activity.refreshLayout.setVisibility(View.VISIBLE);
    activity.scrollView.setVisibility(View.GONE);
  }

  @Override
  public final void onResult(ApiRequest paramApiRequest, ApiResult paramApiResult)
  {
    activity.detail = ((HealthPage)paramApiResult.getData());
    // A null page is handled exactly like a failed request.
    if (activity.detail == null)
      onError(paramApiRequest, (Exception)null);
    else
      activity.showDetail();
  }
}
