/*
 * Stand-in for the WeChat SDK's IWXAPIEventHandler, implemented by the app's WXEntryActivity to
 * receive WeChat's requests (a(), the obfuscated name it is called by here) and responses.
 */
package com.tencent.mm.sdk.openapi;

public interface IWXAPIEventHandler {
    void a();

    void onResp(BaseResp resp);
}
