/*
 * Handles the order load reply for AskDoctorTypePayActivity. It copies the balance and the amount
 * due into the activity, passes the order number to AliPayActivity, closes progress dialog 35122
 * and shows the balance info. An error or an empty payload closes the dialog and shows the generic
 * network error toast.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.api.request.OrderResult;

final class TypePayLoadCallback
  implements ResponseListener
{
  final AskDoctorTypePayActivity activity;

  TypePayLoadCallback(AskDoctorTypePayActivity paramAskDoctorTypePayActivity)
  {
    this.activity = paramAskDoctorTypePayActivity;
  }

  @Override
  public final void onError(ApiRequest paramApiRequest, Exception paramException)
  {
    try
    {
      this.activity.dismissDialog(35122);
    }
    catch (IllegalArgumentException localIllegalArgumentException)
    {
    }
    // The exception text is never shown here; every failure gets the same message.
    Toast.makeText(this.activity, R.string.default_network_error, Toast.LENGTH_SHORT).show();
  }

  @Override
  public final void onResult(ApiRequest paramApiRequest, ApiResult paramApiResult)
  {
    OrderResult localOrderResult = (OrderResult)paramApiResult.getData();
    if (localOrderResult == null)
    {
      onError(paramApiRequest, null);
      return;
    }
    // Both fields are set before showBalanceInfo is called, so the new values are already in place
    // when it runs.
    this.activity.balance = localOrderResult.balance;
    this.activity.payAmount = localOrderResult.needPay;
    // The order number is handed to the static AliPayActivity.setOrderId, not kept on this
    // activity.
    AliPayActivity.setOrderId(localOrderResult.orderNo);
    try
    {
      this.activity.dismissDialog(35122);
    }
    catch (IllegalArgumentException localIllegalArgumentException)
    {
    }
    AskDoctorTypePayActivity.showBalanceInfo(this.activity);
  }
}
