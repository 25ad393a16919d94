/*
 * Stand-in for the WeChat SDK's SendMessageToWX, whose Req is a share request: the transaction
 * id, the message and the scene (0 chat, 1 timeline).
 */
package com.tencent.mm.sdk.openapi;

public final class SendMessageToWX {
    private SendMessageToWX() {
    }

    public static class Req {
        public String transaction;
        public WXMediaMessage message;
        public int scene;
    }
}
