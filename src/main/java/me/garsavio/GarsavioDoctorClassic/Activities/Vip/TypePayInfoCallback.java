/*
 * Handles the reply to a balance payment for AskDoctorTypePayActivity. A PaidByBalanceResult
 * payload closes progress dialog 30755 and calls onPaySuccess, while an error or an empty payload
 * closes the dialog and shows a toast. The payload's fields are never read; only whether it is
 * present matters.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.api.request.PaidByBalanceResult;

final class TypePayInfoCallback
  implements ResponseListener
{
  final AskDoctorTypePayActivity activity;

  TypePayInfoCallback(AskDoctorTypePayActivity paramAskDoctorTypePayActivity)
  {
    this.activity = paramAskDoctorTypePayActivity;
  }

  @Override
  public final void onError(ApiRequest paramApiRequest, Exception paramException)
  {
    try
    {
      // Only IllegalArgumentException is swallowed, which dismissDialog throws when that dialog id
      // was never shown.
      this.activity.dismissDialog(30755);
    }
    catch (IllegalArgumentException localIllegalArgumentException)
    {
    }
    // A null exception comes from the empty payload path in onResult.
    if (paramException == null)
      Toast.makeText(this.activity, R.string.default_network_error, Toast.LENGTH_SHORT).show();
    else
      Toast.makeText(this.activity, paramException.toString(), Toast.LENGTH_SHORT).show();
  }

  @Override
  public final void onResult(ApiRequest paramApiRequest, ApiResult paramApiResult)
  {
    PaidByBalanceResult localPaidByBalanceResult = (PaidByBalanceResult)paramApiResult.getData();
    if (localPaidByBalanceResult == null)
    {
      onError(paramApiRequest, null);
      return;
    }
    try
    {
      this.activity.dismissDialog(30755);
    }
    catch (IllegalArgumentException localIllegalArgumentException)
    {
    }
    // Reached only with a non-null payload; the error path never calls it.
    this.activity.onPaySuccess();
  }
}
