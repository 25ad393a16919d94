/*
 * Handles a reply in the paid response activity by closing the subscription progress dialog and
 * opening the short news list for the activity's channel. Success and error end in the same call,
 * with true as its last argument.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

final class PaidFallbackListener implements ResponseListener
{
  final AskDocPaidResponseActivity activity;

  PaidFallbackListener(AskDocPaidResponseActivity paramActivity)
  {
	  this.activity = paramActivity;
  }

  @Override
  public final void onError(ApiRequest paramApiRequest, Exception paramException)
  {
	    this.activity.dismissDialog(AskDocPaidResponseActivity.DIALOG_SUBSCRIPTION_PROGRESS);
	    // The progress dialog is closed before the new screen is started, on this path as on the
	    // success path.
	    ActivityLauncher.startShortNewsList(this.activity, activity.channelId, activity.channelName, true);
  }

  @Override
  public final void onResult(ApiRequest paramApiRequest, ApiResult apiresult)
  {
	  this.activity.dismissDialog(AskDocPaidResponseActivity.DIALOG_SUBSCRIPTION_PROGRESS);
	    apiresult.getData();
	    ActivityLauncher.startShortNewsList(this.activity, activity.channelId, activity.channelName, true);
  }
}
