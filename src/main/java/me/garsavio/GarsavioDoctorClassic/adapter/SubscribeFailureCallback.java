/*
 * Finishes a subscribe request: success, and also an HTTP 400 error, dismiss the progress dialog
 * and open the health alert screen with call_mod set to 1, while any other error dismisses the
 * dialog and shows a failure toast.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.Activities.HealthAlert.HealthAlertActivity;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.HttpStatusException;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

final class SubscribeFailureCallback
  implements ResponseListener
{
  final Dialog dialog;
  final Context context;

  SubscribeFailureCallback(Dialog dialog, Context context)
  {
    this.dialog = dialog;
    this.context = context;
  }

  @Override
  public final void onError(ApiRequest request, Exception exception)
  {
    // A 400 response is handled like a successful subscription
    if (exception instanceof HttpStatusException && ((HttpStatusException)exception).getStatusCode() == 400)
    {
      // onResult never reads its result argument, so the null passed here is never used.
      onResult(request, null);
      return;
    }
    // Every other error, including a null exception, ends here with a toast.
    this.dialog.dismiss();
    Toast.makeText(this.context, "订阅失败，请检查网络", Toast.LENGTH_SHORT).show();
  }

  @Override
  public final void onResult(ApiRequest request, ApiResult result)
  {
    this.dialog.dismiss();
    Context context = this.context;
    Intent intent = new Intent(context, HealthAlertActivity.class);
    intent.putExtra("call_mod", 1);
    context.startActivity(intent);
  }
}
