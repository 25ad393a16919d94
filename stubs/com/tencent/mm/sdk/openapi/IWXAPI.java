/*
 * Stand-in for the WeChat SDK's IWXAPI as WXEntryActivity uses it: handleIntent passes the
 * response in an intent coming from WeChat to a handler (see WXAPIFactory).
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public interface IWXAPI {
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
