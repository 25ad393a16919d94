/*
 * Stand-in for the WeChat SDK's WXMediaMessage, the message of a share: the web page object it
 * was made with, a title, a description and a thumbnail (not kept).
 */
package com.tencent.mm.sdk.openapi;

import android.graphics.Bitmap;

public class WXMediaMessage {
    public final WXWebpageObject mediaObject;
    public String title;
    public String description;

    public WXMediaMessage(WXWebpageObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    /**
     * Discards the bitmap, which the WeChat SDK stores as thumbnail data.
     */
    public void setThumbImage(Bitmap thumb) {
    }
}
