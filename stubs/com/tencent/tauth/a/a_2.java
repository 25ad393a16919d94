/*
 * Stand-in for the QQ (Tencent) sign-in SDK's access-token response under its obfuscated name
 * "a_2" (package com.tencent.tauth.a); a() gives the access token. The stand-in sign-in never
 * produces one; it can only be made from a token given to it.
 */
package com.tencent.tauth.a;

public class a_2 {
    private final String accessToken;

    public a_2(String accessToken) {
        this.accessToken = accessToken;
    }

    public String a() {
        return accessToken;
    }
}
