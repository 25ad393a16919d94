package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

/**
 * Reply to a delete-collection request made while the uncollecting dialog was showing.
 */
final class DeleteCollectListener implements ResponseListener
{
  final AskDocNodeDiseaseDetailFor39Activity activity;

  DeleteCollectListener(AskDocNodeDiseaseDetailFor39Activity paramActivity)
  {
    this.activity = paramActivity;
  }

  @Override
  public final void onError(ApiRequest paramApiRequest, Exception paramException)
  {
    // Only the error path closes the dialog here; on success, removeCollection is left to close it.
    this.activity.dismissDialog(AskDocNodeDiseaseDetailFor39Activity.DIALOG_UNCOLLECTING);
    Toast.makeText(this.activity, this.activity.getString(R.string.delete_collect_fail), Toast.LENGTH_SHORT).show();
  }

  @Override
  public final void onResult(ApiRequest paramApiRequest, ApiResult paramApiResult)
  {
    // Success delegates all UI updates to the activity.
    this.activity.removeCollection();
  }
}
