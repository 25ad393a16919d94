/*
 * Stand-in for the Weibo SDK's Utility, whose a(...) sends an HTTP request to the Weibo API (with
 * an optional picture) and returns the body. The Weibo service is not reachable here: every
 * request throws WeiboException.
 */
package com.weibo.net;

import android.content.Context;

public final class Utility {
    private Utility() {
    }

    public static String a(Context context, String url, String method, WeiboParameters params) {
        throw new WeiboException("Weibo is not available");
    }

    public static String a(Context context, String url, String method, WeiboParameters params,
            byte[] picture) {
        throw new WeiboException("Weibo is not available");
    }
}
