/*
 * Receives the reply to a request sent from AskDoctorTypePayActivity and ends that screen on
 * success.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.app.Activity;
import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

/**
 * On success closes both dialogs, returns RESULT_OK and finishes; on error only a toast
 * shows.
 */
final class PayResultCallback2
  implements ResponseListener
{
  final AskDoctorTypePayActivity activity;

  PayResultCallback2(AskDoctorTypePayActivity paramAskDoctorTypePayActivity)
  {
    this.activity = paramAskDoctorTypePayActivity;
  }

  @Override
  public final void onError(ApiRequest paramApiRequest, Exception paramException)
  {
    // On error the screen and its dialogs stay open, so the user can repeat the same action.
    Toast.makeText(this.activity, "操作失败，请重试", Toast.LENGTH_SHORT).show();
  }

  @Override
  public final void onResult(ApiRequest paramApiRequest, ApiResult paramApiResult)
  {
    // failDialog is dismissed first and then managed dialog 1; dismissDialog(1) expects that
    // managed dialog to have been shown.
    this.activity.failDialog.dismiss();
    this.activity.dismissDialog(1);
    // RESULT_OK is set before finish, so the calling activity's onActivityResult sees success.
    this.activity.setResult(Activity.RESULT_OK);
    this.activity.finish();
  }
}
