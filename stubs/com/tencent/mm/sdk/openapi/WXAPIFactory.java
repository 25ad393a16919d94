/*
 * Stand-in for the WeChat SDK's WXAPIFactory, which makes the IWXAPI of an app id. The API it
 * makes reports that no intent from WeChat was handled (WeChat is not installed).
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

public final class WXAPIFactory {
    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                return false;
            }
        };
    }
}
