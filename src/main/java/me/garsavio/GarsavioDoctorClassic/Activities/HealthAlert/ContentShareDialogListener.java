package me.garsavio.GarsavioDoctorClassic.Activities.HealthAlert;

import android.content.DialogInterface;

import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import me.garsavio.GarsavioDoctorClassic.network.ApiConfig;
import me.garsavio.GarsavioDoctorClassic.clinic.ApiUrlHelper;

final class ContentShareDialogListener
  implements DialogInterface.OnClickListener
{
  final HealthAlertContentActivity activity;

  ContentShareDialogListener(HealthAlertContentActivity paramHealthAlertContentActivity)
  {
    activity = paramHealthAlertContentActivity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    activity.shareInProgress = false;
    switch (paramInt)
    {
    case 0:
      HealthAlertContentActivity.shareDigest(activity);
      break;
    case 1:
      activity.share(activity.getDigest());
      break;
    case 2:
    {
      // Share the article to WeChat as a web page
      WXWebpageObject localWXWebpageObject = new WXWebpageObject();
      localWXWebpageObject.webpageUrl = String.format("%s/api/news/%d/wap/?w=%d&source=wx" + ApiUrlHelper.getVersionParam() + ApiUrlHelper.getPlatformParam(), new Object[] { ApiConfig.getApiBaseUrl(), Integer.valueOf(activity.newsId), Integer.valueOf(activity.getWindowManager().getDefaultDisplay().getWidth()) });
      WXMediaMessage localWXMediaMessage = new WXMediaMessage(localWXWebpageObject);
      localWXMediaMessage.title = activity.title;
      localWXMediaMessage.description = activity.digest;
      localWXMediaMessage.setThumbImage(activity.thumbnail);
      com.tencent.mm.sdk.openapi.SendMessageToWX.Req localReq = new com.tencent.mm.sdk.openapi.SendMessageToWX.Req();
      localReq.transaction = ("webPage" + String.valueOf(System.currentTimeMillis()));
      localReq.message = localWXMediaMessage;
      activity.wxApi.sendReq(localReq);
      break;
    }
    default:
      break;
    }
  }
}
