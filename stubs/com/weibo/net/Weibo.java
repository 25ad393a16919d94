/*
 * Stand-in for the Weibo SDK's Weibo object: the field a is the API's base URL, a() the shared
 * instance, a(Oauth2AccessToken) sets its token and d() tells whether the session is valid: it
 * is when the token is not empty.
 */
package com.weibo.net;

public class Weibo {
    public static final String a = "https://api.weibo.com/2/";

    private static final Weibo instance = new Weibo();

    private Oauth2AccessToken token;

    private Weibo() {
    }

    public static Weibo a() {
        return instance;
    }

    public void a(Oauth2AccessToken token) {
        this.token = token;
    }

    public boolean d() {
        return token != null && token.a().length() > 0;
    }
}
