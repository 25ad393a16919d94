/*
 * Stand-in for the Weibo SDK's Oauth2AccessToken, the stored sign-in token: a(Context) loads the
 * saved token and a() gives its value. The saved token is the one the app's sign-in screen keeps
 * as "sina_token" in the preferences "garsavio_3party_login"; with none saved it is empty, which
 * Weibo.d() finds not valid.
 */
package com.weibo.net;

import android.content.Context;

public class Oauth2AccessToken {
    private final String token;

    private Oauth2AccessToken(String token) {
        this.token = token;
    }

    public static Oauth2AccessToken a(Context context) {
        return new Oauth2AccessToken(context.getSharedPreferences("garsavio_3party_login", 0).getString("sina_token", ""));
    }

    public String a() {
        return token;
    }
}
