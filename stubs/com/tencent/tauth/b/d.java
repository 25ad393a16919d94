/*
 * Stand-in for the QQ (Tencent) sign-in SDK's authorisation callback under its obfuscated name
 * "d" (package com.tencent.tauth.b), implemented by the app's QqAuthListener: a(int, String) on
 * failure, a(Object) with the token response on success. No SDK class calls it here, so QQ
 * sign-in never succeeds.
 */
package com.tencent.tauth.b;

public interface d {
    void a(int code, String message);

    void a(Object response);
}
