package me.garsavio.GarsavioDoctorClassic.network;

import java.net.URLEncoder;

/**
 * Names local copies of server media: the URL-encoded media URL, so each URL has its own file and
 * the name holds no path separators.
 */
public final class NetUtils {
    public static String getCacheFileName(String url) {
        return URLEncoder.encode(url);
    }
}
