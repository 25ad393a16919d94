/*
 * Receives the subscription list for the settings screen and swaps between two views: on failure
 * the list and hint are hidden and the refresh layout shown, and on success the reverse, with the
 * list bound to the shared static adapter.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.HealthAlert;

import android.view.View;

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
    // dismissDialog is called unguarded here, so the loading dialog must have been shown before
    // this reply arrives.
    activity.dismissDialog(HealthAlertSettingActivity.DIALOG_LOADING);
    activity.listView.setVisibility(View.GONE);
    activity.hintView.setVisibility(View.GONE);
    activity.refreshLayout.setVisibility(View.VISIBLE);
  }

  @Override
  public final void onResult(ApiRequest paramApiRequest, ApiResult paramApiResult)
  {
    activity.subscriptions = ((ArrayList)paramApiResult.getData());
    if (activity.subscriptions == null)
    {
      // Null data takes the same path as a failed request.
      onError(paramApiRequest, (Exception)null);
    }
    else
    {
      activity.dismissDialog(HealthAlertSettingActivity.DIALOG_LOADING);
      activity.listView.setVisibility(View.VISIBLE);
      activity.hintView.setVisibility(View.VISIBLE);
      activity.refreshLayout.setVisibility(View.GONE);
      HealthAlertSettingActivity.adapter.setItems(activity.subscriptions);
      // The adapter is set again after its items change, and invalidate then requests a redraw.
      activity.listView.setAdapter(HealthAlertSettingActivity.adapter);
      activity.listView.invalidate();
    }
  }
}
