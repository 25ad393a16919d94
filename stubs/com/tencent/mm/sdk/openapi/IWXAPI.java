/*
 * Stand-in for the WeChat SDK's IWXAPI as WXEntryActivity uses it: handleIntent passes an
 * intent coming from WeChat to a handler. WeChat is never installed here, so no such intent
 * exists; the stand-in ignores the intent and returns false.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public interface IWXAPI {
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
