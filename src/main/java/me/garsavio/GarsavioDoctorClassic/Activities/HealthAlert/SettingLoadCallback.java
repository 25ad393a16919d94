package me.garsavio.GarsavioDoctorClassic.Activities.HealthAlert;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

final class SettingLoadCallback
  implements ResponseListener
{
  final HealthAlertSettingActivity activity;

  SettingLoadCallback(HealthAlertSettingActivity paramHealthAlertSettingActivity)
  {
    activity = paramHealthAlertSettingActivity;
  }

  @Override
  public final void onError(ApiRequest paramApiRequest, Exception paramException)
  {
    activity.dismissDialog(1011);
    activity.listView.setVisibility(8);
    activity.hintView.setVisibility(8);
    activity.refreshLayout.setVisibility(0);
  }

  @Override
  public final void onResult(ApiRequest paramApiRequest, ApiResult paramApiResult)
  {
    activity.subscriptions = ((ArrayList)paramApiResult.getData());
    if (activity.subscriptions == null)
    {
      onError(paramApiRequest, (Exception)null);
    }
    else
    {
      activity.dismissDialog(1011);
      activity.listView.setVisibility(0);
      activity.hintView.setVisibility(0);
      activity.refreshLayout.setVisibility(8);
      HealthAlertSettingActivity.adapter.setItems(activity.subscriptions);
      activity.listView.setAdapter(HealthAlertSettingActivity.adapter);
      activity.listView.invalidate();
    }
  }
}
