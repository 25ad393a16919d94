/*
 * Handles the response to favouriting a similar problem. Success and failure both show the same
 * favor_finished toast, and the error path prints the stack trace first.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

final class SimilarProblemsFavorCallback
  implements ResponseListener
{
  final SimilarProblemsActivity activity;

  SimilarProblemsFavorCallback(SimilarProblemsActivity paramSimilarProblemsActivity)
  {
    activity = paramSimilarProblemsActivity;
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
