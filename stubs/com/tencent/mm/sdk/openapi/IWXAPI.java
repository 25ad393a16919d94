/*
 * Stand-in for the WeChat SDK's IWXAPI as the app uses it: registerApp registers the app id,
 * isWXAppInstalled and isWXAppSupportAPI tell whether WeChat can share, getWXAppSupportAPI gives
 * its API level, sendReq sends a share request, and handleIntent passes the response in an
 * intent coming from WeChat to a handler (see WXAPIFactory).
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean isWXAppSupportAPI();

    int getWXAppSupportAPI();

    boolean sendReq(SendMessageToWX.Req request);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
