/*
 * Handles the response to removing a disease from the collection on
 * AskDocNodeDiseaseDetailActivity. A failure closes dialog 2 and shows the delete_collect_fail
 * text as a short toast. A success hands control to cancelCollect and does not show a toast here.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

final class DiseaseDetailDeleteCallback
  implements ResponseListener
{
  final AskDocNodeDiseaseDetailActivity activity;

  DiseaseDetailDeleteCallback(AskDocNodeDiseaseDetailActivity paramAskDocNodeDiseaseDetailActivity)
  {
    activity = paramAskDocNodeDiseaseDetailActivity;
  }

  @Override
  public final void onError(ApiRequest request, Exception paramException)
  {
    activity.dismissDialog(2);
    Toast.makeText(activity, activity.getString(R.string.delete_collect_fail), Toast.LENGTH_SHORT).show();
  }

  @Override
  public final void onResult(ApiRequest request, ApiResult result)
  {
    activity.cancelCollect();
  }
}
