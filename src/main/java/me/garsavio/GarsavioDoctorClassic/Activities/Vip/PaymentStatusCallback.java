/*
 * Handles the reply to a payment status check for AskDoctorTypePayActivity by closing progress
 * dialog 108 and branching on the Boolean the reply carries. True marks the order paid and shows
 * the cancel dialog. False shows the pay fail dialog. A missing value or a network error shows a
 * toast and reports result 1 through onPayResult.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

final class PaymentStatusCallback
  implements ResponseListener
{
  final AskDoctorTypePayActivity activity;

  PaymentStatusCallback(AskDoctorTypePayActivity paramAskDoctorTypePayActivity)
  {
    this.activity = paramAskDoctorTypePayActivity;
  }

  @Override
  public final void onError(ApiRequest paramApiRequest, Exception paramException)
  {
    try
    {
      // Dismissal is wrapped because the dialog may not be showing, and any exception it throws is
      // ignored.
      this.activity.dismissDialog(108);
    }
    catch (Exception localException)
    {
    }
    // A null exception, as passed from onResult, gets the generic network error text.
    if (paramException == null)
      Toast.makeText(this.activity, R.string.default_network_error, Toast.LENGTH_SHORT).show();
    else
      Toast.makeText(this.activity, paramException.toString(), Toast.LENGTH_SHORT).show();
    this.activity.onPayResult(1);
  }

  @Override
  public final void onResult(ApiRequest paramApiRequest, ApiResult paramApiResult)
  {
    Boolean localBoolean = (Boolean)paramApiResult.getData();
    // A null payload is treated as an error, and that path also dismisses dialog 108.
    if (localBoolean == null)
    {
      onError(paramApiRequest, null);
      return;
    }
    try
    {
      this.activity.dismissDialog(108);
    }
    catch (Exception localException)
    {
    }
    if (localBoolean.booleanValue())
    {
      // The paid mark is set before showCancelDialog, so the next screen sees the order as paid.
      AliPayActivity.markPaid();
      this.activity.showCancelDialog();
      return;
    }
    AskDoctorTypePayActivity.showPayFailDialog(this.activity);
  }
}
