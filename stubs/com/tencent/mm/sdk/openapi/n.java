/*
 * Stand-in for the WeChat SDK's API factory under its obfuscated name "n": n.a(Context, appId)
 * makes the API "e" of an installed WeChat. Registering the app id succeeds, WeChat reports itself
 * installed and supporting the API (API level 0: no timeline level), and a share request is kept
 * in sent; WeChat then answers the app as it does after a share, by starting the app's
 * wxapi.WXEntryActivity with the response (errCode 0, sent), which IWXAPI.handleIntent reads.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class n {
    /** The share requests WeChat has received, oldest first. */
    public static final List<j> sent = new CopyOnWriteArrayList<j>();

    private n() {
    }

    public static e a(final Context context, String appId) {
        return new e() {
            public boolean a(String id) {
                return true;
            }

            public boolean a() {
                return true;
            }

            public boolean b() {
                return true;
            }

            public int c() {
                return 0;
            }

            public boolean a(j request) {
                sent.add(request);
                Intent answer = new Intent().setClassName(context.getPackageName(),
                        context.getPackageName() + ".wxapi.WXEntryActivity");
                answer.putExtra(WXAPIFactory.ERR_CODE, 0);
                answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(answer);
                return true;
            }
        };
    }
}
