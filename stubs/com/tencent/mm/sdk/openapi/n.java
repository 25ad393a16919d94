/*
 * Stand-in for the WeChat SDK's API factory under its obfuscated name "n": n.a(Context, appId)
 * makes the API "e". The API it makes behaves as if WeChat were not installed: the installed
 * and supported checks answer false, the API level is 0, and sending returns false.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public final class n {
    private n() {
    }

    public static e a(Context context, String appId) {
        return new e() {
            public boolean a(String id) {
                return false;
            }

            public boolean a() {
                return false;
            }

            public boolean b() {
                return false;
            }

            public int c() {
                return 0;
            }

            public boolean a(j request) {
                return false;
            }
        };
    }
}
