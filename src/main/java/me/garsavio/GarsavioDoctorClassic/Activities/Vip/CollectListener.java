package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

/**
 * Reply to a collect request that was started while the collecting dialog was showing.
 */
final class CollectListener implements ResponseListener
{
  final AskDocNodeDiseaseDetailFor39Activity activity;

  CollectListener(AskDocNodeDiseaseDetailFor39Activity paramActivity)
  {
    this.activity = paramActivity;
  }

  @Override
  public final void onError(ApiRequest paramApiRequest, Exception paramException)
  {
    // Only the error path closes the dialog here; on success, saveCollection is left to close it.
    this.activity.dismissDialog(AskDocNodeDiseaseDetailFor39Activity.DIALOG_COLLECTING);
    Toast.makeText(this.activity, this.activity.getString(R.string.collect_failure), Toast.LENGTH_SHORT).show();
  }

  @Override
  public final void onResult(ApiRequest paramApiRequest, ApiResult paramApiResult)
  {
    // Success delegates the saved-state update to the activity.
    this.activity.saveCollection();
  }
}
