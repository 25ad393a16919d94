/*
 * Stand-in for the Weibo SDK's WeiboParameters, the key/value parameters of a request; a(key,
 * value) adds one.
 */
package com.weibo.net;

import java.util.LinkedHashMap;
import java.util.Map;

public class WeiboParameters {
    final Map<String, String> values = new LinkedHashMap<String, String>();

    public void a(String key, String value) {
        values.put(key, value);
    }
}
