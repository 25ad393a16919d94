/*
 * Stand-in for the WeChat SDK's BaseResp, the answer WeChat sends back after a share; the app
 * reads its errCode (0 success, -2 cancelled, -4 denied).
 */
package com.tencent.mm.sdk.openapi;

public class BaseResp {
    public int errCode;
}
