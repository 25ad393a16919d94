/*
 * Receives the checkup lookup response for AskDocNodeCheckupActivity. Both outcomes first dismiss
 * dialog 1. A failure then shows a fixed toast and finishes the activity, while success stores the
 * exam info and builds the view.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.navigation.ExamInfo;

final class CheckupLoadCallback
  implements ResponseListener
{
  final AskDocNodeCheckupActivity activity;

  CheckupLoadCallback(AskDocNodeCheckupActivity paramAskDocNodeCheckupActivity)
  {
    activity = paramAskDocNodeCheckupActivity;
  }

  @Override
  public final void onError(ApiRequest request, Exception paramException)
  {
    activity.dismissDialog(1);
    Toast.makeText(activity, "没有找到该化验检查信息", Toast.LENGTH_SHORT).show();
    activity.finish();
  }

  @Override
  public final void onResult(ApiRequest request, ApiResult result)
  {
    activity.dismissDialog(1);
    // The exam info is stored before setupView runs, so the view is built only after the data is
    // on the activity.
    activity.checkup = ((ExamInfo)result.getData());
    activity.setupView();
  }
}
