/*
 * Stand-in for the WeChat SDK's share request under its obfuscated name
 * "j": a is the transaction id, b the message, c_3 the scene (0 chat, 1 timeline).
 */
package com.tencent.mm.sdk.openapi;

public class j {
    public String a;
    public WXMediaMessage b;
    public int c_3;
}
