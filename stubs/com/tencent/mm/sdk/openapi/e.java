/*
 * Stand-in for the WeChat SDK's API interface under its obfuscated name "e", as the share code
 * calls it: a(String) registers the app id, a() asks whether WeChat is installed, b() whether it
 * supports the API, c() its supported API level, and a(j) sends a share request.
 */
package com.tencent.mm.sdk.openapi;

public interface e {
    boolean a(String appId);

    boolean a();

    boolean b();

    int c();

    boolean a(j request);
}
