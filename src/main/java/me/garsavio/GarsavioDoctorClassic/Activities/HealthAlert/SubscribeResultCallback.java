/*
 * Handles the reply to a subscribe request on the subscription detail screen: a reply with success
 * set hides both subscribe layouts, shows a success toast through the activity's shared toast and
 * calls HealthAlertActivity.markForReload; anything else shows the failure toast.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.HealthAlert;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.api.request.HealthSubscribeResult;

final class SubscribeResultCallback
  implements ResponseListener
{
  final HealthAlertSubscriptionDetailActivity activity;

  SubscribeResultCallback(HealthAlertSubscriptionDetailActivity paramHealthAlertSubscriptionDetailActivity)
  {
    activity = paramHealthAlertSubscriptionDetailActivity;
  }

  @Override
  public final void onError(ApiRequest paramApiRequest, Exception paramException)
  {
    activity.toast.setText("订阅失败！");
    activity.toast.show();
  }

  @Override
  public final void onResult(ApiRequest paramApiRequest, ApiResult paramApiResult)
  {
    HealthSubscribeResult localHealthSubscribeResult = (HealthSubscribeResult)paramApiResult.getData();
    // Missing data and an unsuccessful result are both routed to onError, so the user sees one
    // failure message.
    if ((localHealthSubscribeResult == null) || (!localHealthSubscribeResult.success))
    {
      onError(paramApiRequest, (Exception)null);
    }
    else
    {
      activity.subscribeLayout1.setVisibility(View.GONE);
      activity.subscribeLayout2.setVisibility(View.GONE);
      activity.toast.setText("订阅成功！");
      activity.toast.show();
      // Runs only on success, so the list screen is asked to reload only when a subscription was
      // actually added.
      HealthAlertActivity.markForReload();
    }
  }
}
