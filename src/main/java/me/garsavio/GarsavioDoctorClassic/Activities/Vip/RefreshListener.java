/*
 * Retries the search of the disease detail activity with its current disease name when the list
 * view's retry action fires.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import me.garsavio.GarsavioDoctorClassic.View.RefreshListener2;

final class RefreshListener implements RefreshListener2
{
  final AskDocNodeDiseaseDetailFor39Activity activity;

  RefreshListener(AskDocNodeDiseaseDetailFor39Activity paramActivity)
  {
    activity = paramActivity;
  }

  @Override
  public final void onRetry()
  {
    activity.loadSearchResults(activity.diseaseName);
  }
}
