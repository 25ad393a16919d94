/*
 * Handles the reply to a channel subscription check in the paid response activity: it closes the
 * progress dialog and opens the channel info list, passing whether the user is subscribed. An
 * error opens the list as not subscribed.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import me.garsavio.GarsavioDoctorClassic.api.request.ChannelSubscribeResult;
import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

final class PaidCheckListener implements ResponseListener
{
  final AskDocPaidResponseActivity activity;

  PaidCheckListener(AskDocPaidResponseActivity paramActivity)
  {
	  this.activity = paramActivity;
  }

  @Override
  public final void onError(ApiRequest paramApiRequest, Exception paramException)
  {
	  this.activity.dismissDialog(AskDocPaidResponseActivity.DIALOG_SUBSCRIPTION_PROGRESS);
	  ActivityLauncher.startChannelInfoList(this.activity, activity.channelId, activity.channelName, false);
  }

  @Override
  public final void onResult(ApiRequest paramApiRequest, ApiResult paramApiResult)
  {
	  this.activity.dismissDialog(AskDocPaidResponseActivity.DIALOG_SUBSCRIPTION_PROGRESS);
	    
	    // The data is cast to ChannelSubscribeResult, and its subscribed flag decides whether true
	    // or false is passed as the last argument.
	    if (((ChannelSubscribeResult)paramApiResult.getData()).subscribed)
	      ActivityLauncher.startChannelInfoList(this.activity, activity.channelId, activity.channelName, true);
	    else
	      ActivityLauncher.startChannelInfoList(this.activity, activity.channelId, activity.channelName, false);
  }
}
