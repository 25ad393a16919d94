/*
 * Handles the response to favouriting from AskDocNodeDiseaseDetailActivity. Success and failure
 * both show the same favor_finished toast, so the user sees no difference between them. The error
 * path also prints the exception's stack trace first.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

final class DiseaseDetailFavorCallback
  implements ResponseListener
{
  final AskDocNodeDiseaseDetailActivity activity;

  DiseaseDetailFavorCallback(AskDocNodeDiseaseDetailActivity paramAskDocNodeDiseaseDetailActivity)
  {
    activity = paramAskDocNodeDiseaseDetailActivity;
  }

  @Override
  public final void onError(ApiRequest request, Exception paramException)
  {
    // Precondition: the exception is non-null, because printStackTrace is called on it directly.
    paramException.printStackTrace();
    Toast.makeText(activity, R.string.favor_finished, Toast.LENGTH_SHORT).show();
  }

  @Override
  public final void onResult(ApiRequest request, ApiResult result)
  {
    Toast.makeText(activity, R.string.favor_finished, Toast.LENGTH_SHORT).show();
  }
}
