/*
 * Handles the response to creating a clinic order in PaymentActivity. Both paths try to close
 * dialog 104 and ignore any exception this raises. Failures and a null payload show a toast, and a
 * nonzero error code shows an order-failure alert. A valid order stores its ids and calls
 * access$900. closeOnSuccess then selects the ending: true calls onPaySuccess, false calls
 * PaymentActivity.access$600.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.app.AlertDialog;
import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.api.request.ClinicOrderResult;

final class PaymentOrderCallback2
  implements ResponseListener
{
  final PaymentActivity activity;
  final boolean closeOnSuccess;

  PaymentOrderCallback2(PaymentActivity paramPaymentActivity, boolean paramBoolean)
  {
    activity = paramPaymentActivity;
    closeOnSuccess = paramBoolean;
  }

  @Override
  public final void onError(ApiRequest request, Exception paramException)
  {
    try {
        activity.dismissDialog(104);
    }catch (Exception e)
    {

    }

    if (paramException == null)
      Toast.makeText(activity , R.string.default_network_error, Toast.LENGTH_SHORT).show();
    else
      Toast.makeText(activity, paramException.toString(), Toast.LENGTH_SHORT).show();
  }

  @Override
  public final void onResult(ApiRequest request, ApiResult result)
  {
    ClinicOrderResult localClinicOrderResult = (ClinicOrderResult)result.getData();
    if (localClinicOrderResult == null)
    {
      onError(request, null);
      return;
    }

      try {
          activity.dismissDialog(104);
      }
      catch (Exception localException)
    {
    }

    // Any nonzero error code, positive or negative, stops here once the dialog is closed, and no
    // ids are stored.
    if (localClinicOrderResult.error != 0)
    {
      new AlertDialog.Builder(activity).setTitle(R.string.generate_order_failed).setPositiveButton(R.string.ok, null).show();
      return;
    }

    // The order id goes to AliPayActivity's static setter and problemId to the activity, both
    // before access$900 runs.
    AliPayActivity.setOrderId(localClinicOrderResult.orderId);
    activity.problemId = localClinicOrderResult.problemId;
    PaymentActivity.access$900(activity);

    if (!closeOnSuccess)
    {
      PaymentActivity.access$600(activity);
      return;
    }

    activity.onPaySuccess();
  }
}
