/*
 * Stand-in for the WeChat SDK's WXMediaMessage, the message of a share: a web page object with
 * a title, a description and a thumbnail. The stand-in API never sends it.
 */
package com.tencent.mm.sdk.openapi;

import android.graphics.Bitmap;

public class WXMediaMessage {
    public String title;
    public String description;

    public WXMediaMessage(WXWebpageObject mediaObject) {
    }

    public void setThumbImage(Bitmap thumb) {
    }
}
