/*
 * Handles the reply to the drug info request: on success it closes the loading dialog, stores the
 * DrugInfo and builds the drug view; on failure it shows a fixed toast and closes the activity.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.navigation.DrugInfo;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

final class DrugInfoLoadListener implements ResponseListener
{
  final AskDocNodeDrugActivity activity;

  DrugInfoLoadListener(AskDocNodeDrugActivity paramActivity)
  {
	this.activity = paramActivity;
  }
  
  @Override
  public final void onError(ApiRequest paramApiRequest, Exception paramException)
  {
    // The loading dialog is closed before finish so that it does not outlive the activity.
    this.activity.dismissDialog(AskDocNodeDrugActivity.DIALOG_LOADING);
    Toast.makeText(this.activity, "没有找到该药品信息", Toast.LENGTH_SHORT).show();
    this.activity.finish();
  }

  @Override
  public final void onResult(ApiRequest apirequest, ApiResult apiresult)
  {
	    activity.dismissDialog(AskDocNodeDrugActivity.DIALOG_LOADING);
	    // The drug field is set before initDrugView so that the view is built from this reply's
	    // data.
	    activity.drug = (DrugInfo)apiresult.getData();
	    activity.initDrugView();
  }
}
