/*
 * Handles the article share dialog with three options: 0 and 1 share the digest the same way
 * ContentDialogClickListener does, and 2 sends the article to WeChat as a web page through the
 * activity's wxApi, using its title, digest and thumbnail. shareInProgress is cleared before any
 * option runs.
 */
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

  ContentShareDialogListener(HealthAlertContentActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    activity.shareInProgress = false;
    switch (which)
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
      WXWebpageObject webpage = new WXWebpageObject();
      // Example: with base URL B, newsId 42 and a 480-pixel screen width, the link starts
      // B/api/news/42/wap/?w=480&source=wx followed by the version and platform parameters; those
      // helper strings join the pattern before formatting, so they must contain no % sign.
      webpage.webpageUrl = String.format("%s/api/news/%d/wap/?w=%d&source=wx" + ApiUrlHelper.getVersionParam() + ApiUrlHelper.getPlatformParam(), new Object[] { ApiConfig.getApiBaseUrl(), Integer.valueOf(activity.newsId), Integer.valueOf(activity.getWindowManager().getDefaultDisplay().getWidth()) });
      WXMediaMessage message = new WXMediaMessage(webpage);
      message.title = activity.title;
      message.description = activity.digest;
      message.setThumbImage(activity.thumbnail);
      com.tencent.mm.sdk.openapi.SendMessageToWX.Req req = new com.tencent.mm.sdk.openapi.SendMessageToWX.Req();
      // Appending the current time in milliseconds gives each request its own transaction string.
      req.transaction = ("webPage" + String.valueOf(System.currentTimeMillis()));
      req.message = message;
      activity.wxApi.sendReq(req);
      break;
    }
    default:
      break;
    }
  }
}
