/*
 * Stand-in for the Weibo SDK's Utility, whose a(...) sends a request to the Weibo API (with an
 * optional picture) and returns the body. It stands in for the Weibo service's posting: a POST
 * to statuses/update.json or statuses/upload.json is kept in memory, its parameters (status,
 * access_token) in statuses and its picture (null for none) in pictures, and answered with the
 * new status's id and text; the token is not checked. Any other request throws WeiboException.
 */
package com.weibo.net;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class Utility {
    /** The parameters of each status posted, oldest first. */
    public static final List<Map<String, String>> statuses = new CopyOnWriteArrayList<Map<String, String>>();
    /** The picture posted with each status, null when there was none. */
    public static final List<byte[]> pictures = new CopyOnWriteArrayList<byte[]>();

    private Utility() {
    }

    public static String a(Context context, String url, String method, WeiboParameters params) {
        return a(context, url, method, params, null);
    }

    /**
     * Makes no HTTP request, unlike the Weibo SDK: only a POST to statuses/update.json or
     * upload.json is recorded and answered with an id counted from 1; any other call throws.
     */
    public static synchronized String a(Context context, String url, String method, WeiboParameters params,
            byte[] picture) {
        if (!"POST".equals(method) || !(url.equals(Weibo.a + "statuses/update.json")
                || url.equals(Weibo.a + "statuses/upload.json"))) {
            throw new WeiboException("Weibo is not available for " + method + " " + url);
        }
        statuses.add(new LinkedHashMap<String, String>(params.values));
        pictures.add(picture);
        try {
            return new JSONObject().put("id", statuses.size()).put("text", params.values.get("status")).toString();
        } catch (JSONException e) {
            throw new WeiboException("invalid json");
        }
    }
}
