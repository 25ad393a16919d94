/*
 * Stand-in for the WeChat SDK's WXAPIFactory, which makes the IWXAPI of an installed WeChat for
 * an app id. Registering the app id succeeds, WeChat reports itself installed and supporting the
 * API (API level 0: no timeline level), and a share request is kept in sent; WeChat then answers
 * the app as it does after a share, by starting the app's wxapi.WXEntryActivity with the
 * response (errCode 0, sent). handleIntent reads that response, hands it to the handler's
 * onResp and returns true; an intent without one returns false.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class WXAPIFactory {
    /** The intent extra that carries a response's errCode. */
    static final String ERR_CODE = "errCode";

    /** The share requests WeChat has received, oldest first. */
    public static final List<SendMessageToWX.Req> sent = new CopyOnWriteArrayList<SendMessageToWX.Req>();

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            public boolean registerApp(String id) {
                return true;
            }

            // Always true here, whether or not WeChat is on the device, unlike the WeChat SDK,
            // which checks.
            public boolean isWXAppInstalled() {
                return true;
            }

            public boolean isWXAppSupportAPI() {
                return true;
            }

            public int getWXAppSupportAPI() {
                return 0;
            }

            // Opens no WeChat: the request is only added to sent, and WXEntryActivity is started
            // at once with errCode 0, as if the user had shared.
            public boolean sendReq(SendMessageToWX.Req request) {
                sent.add(request);
                Intent answer = new Intent().setClassName(context.getPackageName(),
                        context.getPackageName() + ".wxapi.WXEntryActivity");
                answer.putExtra(ERR_CODE, 0);
                answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(answer);
                return true;
            }

            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(ERR_CODE)) {
                    return false;
                }
                BaseResp resp = new BaseResp();
                resp.errCode = intent.getIntExtra(ERR_CODE, 0);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
