/*
 * Handles the response to a balance payment for a chosen doctor. A null payload is treated as an
 * error. Both paths close dialog 30755 and ignore the IllegalArgumentException that dismissDialog
 * throws when that dialog was never shown. Errors then show a toast, while success calls
 * onPaySuccess on the activity.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.api.request.PaidByBalanceResult;

final class ChoosedDocPayCallback
  implements ResponseListener
{
  final AskChoosedDocPayActivity activity;

  ChoosedDocPayCallback(AskChoosedDocPayActivity paramAskChoosedDocPayActivity)
  {
    activity = paramAskChoosedDocPayActivity;
  }

  @Override
  public final void onError(ApiRequest request, Exception paramException)
  {
    try
    {
      activity.dismissDialog(30755);
    }
    catch (IllegalArgumentException localIllegalArgumentException)
    {
    }
    // A null exception, as passed from onResult when the payload is empty, falls back to the
    // default network error string; otherwise the exception's toString text is shown.
    if (paramException == null)
      Toast.makeText(activity, R.string.default_network_error, Toast.LENGTH_SHORT).show();
    else
      Toast.makeText(activity, paramException.toString(), Toast.LENGTH_SHORT).show();
  }

  @Override
  public final void onResult(ApiRequest request, ApiResult result)
  {
    PaidByBalanceResult localPaidByBalanceResult = (PaidByBalanceResult)result.getData();
    if (localPaidByBalanceResult == null)
    {
      // Routing through onError also dismisses the dialog, so an empty payload ends exactly like a
      // network failure.
      onError(request, null);
      return;
    }
    try
    {
      activity.dismissDialog(30755);
    }
    catch (IllegalArgumentException localIllegalArgumentException)
    {
    }
    activity.onPaySuccess();
  }
}
