/*
 * Handles the reply to the disease detail request: on success it stores the detail and its name on
 * the activity, closes the loading dialog and builds the detail view; on failure it shows a
 * network error toast.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.navigation.DiseaseDetail;

final class DetailLoadListener implements ResponseListener
{
  final AskDocNodeDiseaseDetailFor39Activity activity;

  DetailLoadListener(AskDocNodeDiseaseDetailFor39Activity paramActivity)
  {
    this.activity = paramActivity;
  }

  @Override
  public final void onError(ApiRequest paramApiRequest, Exception paramException)
  {
    // The loading dialog was opened for this request; it is closed on both paths.
    this.activity.dismissDialog(AskDocNodeDiseaseDetailFor39Activity.DIALOG_LOADING);
    Toast.makeText(this.activity, R.string.default_network_error, Toast.LENGTH_SHORT).show();
  }

  @Override
  public final void onResult(ApiRequest paramApiRequest , ApiResult paramApiResult)
  {
    // The result data is cast to DiseaseDetail, so the request must return that type; both fields
    // are set before initDetailView runs, so the view is built from the new detail.
    activity.diseaseDetail = ((DiseaseDetail)paramApiResult.getData());
    activity.diseaseName = activity.diseaseDetail.getName();
    activity.dismissDialog(AskDocNodeDiseaseDetailFor39Activity.DIALOG_LOADING);
    activity.initDetailView();
  }
}
