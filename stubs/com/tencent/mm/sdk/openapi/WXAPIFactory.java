/*
 * Stand-in for the WeChat SDK's WXAPIFactory, which makes the IWXAPI of an app id. Its
 * handleIntent reads the response the WeChat stand-in (n) puts in the intent it starts the app
 * with, hands it to the handler's onResp and returns true; an intent without one returns false.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

public final class WXAPIFactory {
    /** The intent extra that carries a response's errCode. */
    static final String ERR_CODE = "errCode";

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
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
