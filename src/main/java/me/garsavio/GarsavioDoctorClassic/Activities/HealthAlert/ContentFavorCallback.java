/*
 * Response listener for the favor request: on success it records the article's newsId in the
 * static favorIds collection, which every HealthAlertContentActivity instance in the process
 * shares.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.HealthAlert;

import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

final class ContentFavorCallback
  implements ResponseListener
{
  final HealthAlertContentActivity activity;

  ContentFavorCallback(HealthAlertContentActivity paramHealthAlertContentActivity)
  {
    activity = paramHealthAlertContentActivity;
  }

  /**
   * Failures are ignored, so an id is added only after a successful reply.
   */
  @Override
  public final void onError(ApiRequest paramApiRequest, Exception paramException)
  {
  }

  @Override
  public final void onResult(ApiRequest paramApiRequest, ApiResult paramApiResult)
  {
    HealthAlertContentActivity.favorIds.add(Integer.valueOf(activity.newsId));
  }
}
