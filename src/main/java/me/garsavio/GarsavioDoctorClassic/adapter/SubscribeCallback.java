/*
 * Handles the reply to the health-info lookup started by a subscribe click. A null reply is
 * treated as a connection error; otherwise the reply is either passed on to a subscribe request,
 * which then owns the progress dialog, or parsed as an id whose health alert detail is opened.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.app.Dialog;
import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

final class SubscribeCallback
  implements ResponseListener
{
  final SubscribeClickListener listener;
  final Dialog dialog;

  SubscribeCallback(SubscribeClickListener listener, Dialog dialog)
  {
    this.listener = listener;
    this.dialog = dialog;
  }

  @Override
  public final void onError(ApiRequest request, Exception exception)
  {
    this.dialog.dismiss();
    Toast.makeText(this.listener.adapter.context, "服务器连接失败，请检查网络", Toast.LENGTH_SHORT).show();
  }

  @Override
  public final void onResult(ApiRequest request, ApiResult result)
  {
    // result.getData() is cast to String, so the lookup must deliver a string or null.
    String data = (String)result.getData();
    if (data == null)
    {
      onError(request, null);
      return;
    }
    // "0" means there is no health alert yet, so subscribe first
    if (data.equals("0"))
    {
      DiseaseAdapter.requestSubscribe(this.listener.adapter.context, this.listener.adapter.diseaseId, 1, this.listener.adapter.scheduler, this.dialog);
      return;
    }
    this.dialog.dismiss();
    // Any reply other than "0" must be a decimal integer, otherwise parseInt throws
    // NumberFormatException.
    ActivityLauncher.startHealthAlertDetail(this.listener.adapter.context, Integer.parseInt(data));
  }
}
