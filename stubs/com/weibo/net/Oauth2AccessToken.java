/*
 * Stand-in for the Weibo SDK's Oauth2AccessToken, the stored sign-in token: a(Context) loads the
 * saved token and a() gives its value. Weibo sign-in never succeeds here, so there is never a
 * saved token: a(Context) gives an empty one, which Weibo.d() finds not valid.
 */
package com.weibo.net;

import android.content.Context;

public class Oauth2AccessToken {
    private final String token;

    private Oauth2AccessToken(String token) {
        this.token = token;
    }

    public static Oauth2AccessToken a(Context context) {
        return new Oauth2AccessToken("");
    }

    public String a() {
        return token;
    }
}
