/*
 * Builds the server URLs and the shared query string the app adds to requests. API and image host
 * names carry the number in index, which rotateHost() steps through. The garsavio.api.host system
 * property, when set, replaces the API, image and website hosts alike. loadVendor() should run
 * before the first getRequestParams() call: the query string is built once, ends with whatever
 * vendor holds at that moment, and stays cached for the rest of the process.
 */
package me.garsavio.GarsavioDoctorClassic.network;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;

import me.garsavio.GarsavioDoctorClassic.BuildInfo;
import me.garsavio.GarsavioDoctorClassic.navigation.DeviceInfo;

public final class ApiConfig {
    /**
     * Null until the first getRequestParams call; it is never rebuilt after that.
     */
    private static String cachedParams;
    public static String vendor = "ziyou";
    /**
     * Kept in the range 0 to 19 by rotateHost and substituted into the API and image host names.
     */
    private static int index = 0;

    /** The host that runs and tests point the app at (the API stand-in); unset, the app's own. */
    private static String hostSetting() {
        return System.getProperty("garsavio.api.host");
    }

    public static final String getApiBaseUrl() {
        if (hostSetting() != null) return hostSetting();
        return String.format("http://api%d.medapp.example", index);
    }

    public static String getEncodedExtension(String name) {
        // URLEncoder.encode without a charset uses the platform default; for example "my file"
        // gives ".my+file".
        return "." + URLEncoder.encode(name);
    }

    public static final String getImageBaseUrl() {
        if (hostSetting() != null) return hostSetting();
        return String.format("http://img%d.medapp.example", index);
    }

    public static String getMediaPath(String path) {
        return "/media/" + path;
    }

    public static String getRequestParams(Context context) {
        if (cachedParams == null) {
            DeviceInfo deviceInfo = DeviceInfo.getInstance(context);
            // The device id is sent twice, under imei and under device_id; every value except the
            // OS release is URL-encoded.
            cachedParams = String
                    .format("platform=android&systemVer=%s&version=%s&imei=%s&device_id=%s&mac=%s&secureId=%s&installId=%s&phoneType=%s_by_%s&vendor=",
                            new Object[] {
                                    Build.VERSION.RELEASE,
                                    URLEncoder.encode(BuildInfo
                                            .getVersionString()),
                                    URLEncoder.encode(deviceInfo.getDeviceId()),
                                    URLEncoder.encode(deviceInfo.getDeviceId()),
                                    URLEncoder.encode(deviceInfo
                                            .getMacAddress()),
                                    URLEncoder.encode(deviceInfo.getSecureId()),
                                    URLEncoder
                                            .encode(deviceInfo.getInstallTime()),
                                    URLEncoder.encode(Build.MODEL),
                                    URLEncoder.encode(Build.MANUFACTURER)
                            });

            // The vendor is appended after formatting, so it is not URL-encoded.
            cachedParams = cachedParams + vendor;
        }

        return cachedParams;
    }

    public static String getThumbnailPath(String path) {
        // Example: "images/2/a.jpg" has its last slash at 8 and gives "/media/images/2/s_a.jpg";
        // with no slash, lastIndexOf gives -1, the prefix is empty, and "a.jpg" gives
        // "/media/s_a.jpg".
        int slash = path.lastIndexOf("/");
        return String.format("%s%ss_%s", new Object[] { getMediaPath(""),
                path.substring(0, slash + 1),
                path.substring(slash + 1) });
    }

    public static final String getWebsiteUrl() {
        if (hostSetting() != null) return hostSetting();
        return "http://medapp.example";
    }

    public static final String getWwwUrl() {
        return "http://www.medsite.example";
    }

    public static void loadVendor(Context context) {
        // Once the query string is cached, the vendor file is not read again, because the cached
        // string could not take up a new vendor.
        if (cachedParams == null) {
            InputStream input;
            BufferedReader reader;
            String vendorName;

            try {
                input = context.getAssets().open("vendor.txt");
                reader = new BufferedReader(new InputStreamReader(input));
                // Only the first line of the asset is used; an empty or absent line keeps the
                // current vendor.
                vendorName = reader.readLine();
                if (!TextUtils.isEmpty(vendorName)) {
                    vendor = vendorName;
                }
                reader.close();
                Log.v("AppVendor", "Loaded Vendor: " + vendor);
            } catch (IOException e) {
                e.printStackTrace();
                // Any read failure, including a missing asset, falls back to the default vendor.
                vendor = "ziyou";
            }

            // Builds and caches the query string at once, fixing in the vendor just chosen.
            getRequestParams(context);
        }
    }

    // Cycles through the numbered API and image hosts.
    public static void rotateHost() {
        // Twenty hosts, numbered 0 to 19, are used in turn; the call after 19 gives 0.
        index += 1;
        if (index >= 20) {
            index = 0;
        }
    }
}
