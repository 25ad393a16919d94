/*
 * Two overloads post a status text together with the value of token.a() as access_token, both
 * using POST through Utility.a. One goes to statuses/update.json, and the other goes to
 * statuses/upload.json with a byte array passed as an extra argument.
 */
package com.weibo.net;

import android.content.Context;

public class Status {
    public static void a(Context context, String content,
                                    Oauth2AccessToken token) {
                                                            WeiboParameters wbparams = new WeiboParameters();
        wbparams.a("access_token", token.a());
        String url = Weibo.a + "statuses/update.json";
        wbparams.a("status", content);
        // Neither overload reads the value Utility.a returns, so callers get no reply back.
        Utility.a(context, url, "POST", wbparams);
        return;
    }

    public static void a(Context context, String content,
                                    byte[] bitmap, Oauth2AccessToken token) {
                                                        
        String url = Weibo.a + "statuses/upload.json";
        WeiboParameters wbparams = new WeiboParameters();
        wbparams.a("access_token", token.a());
        wbparams.a("status", content);
        Utility.a(context, url, "POST", wbparams, bitmap);
        return;
    }
}
