/*
 * Part of the stand-in for the app's API server: the about part. It serves the apk of each release
 * it holds at /download/HealthMate_<version>.apk, the path the app's update download asks for. The
 * releases start from about.json; publishing one (as the maker would; a test does) also makes the
 * daily answer of the account part announce it as the new version when it is newer. Feedback and
 * the recommended apps are kept and served by the account part (AccountEndpoints).
 */
package apistub;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AboutEndpoints {
    private final ApiStubServer server;
    private final int apkSize;
    /** Version to release notes. */
    final Map<String, String> releases = new LinkedHashMap<String, String>();

    private AboutEndpoints(ApiStubServer server, JSONObject data) throws JSONException {
        this.server = server;
        apkSize = data.getInt("apk_size");
        JSONArray list = data.getJSONArray("releases");
        for (int i = 0; i < list.length(); i++) {
            releases.put(list.getJSONObject(i).getString("version"), list.getJSONObject(i).getString("notes"));
        }
    }

    /** The module of the last server made. */
    static AboutEndpoints last;

    static void register(ApiStubServer s) throws java.io.IOException {
        try {
            last = new AboutEndpoints(s, ApiStubServer.data("about.json"));
        } catch (JSONException e) {
            throw new java.io.IOException(e);
        }
        s.route("GET /download/*", last::apk);
    }

    /** Publishes a release: its apk is served, and the daily answer announces it if it is newer. */
    public static void publish(String version, String notes) throws JSONException {
        synchronized (last.server) {
            last.releases.put(version, notes);
            JSONObject daily = AccountEndpoints.last.data.getJSONObject("daily");
            if (newer(version, daily.getString("new_version"))) {
                daily.put("new_version", version).put("new_updates", notes);
            }
        }
    }

    /** Compares the dotted numbers one by one: 3.10.0 is newer than 3.9.0. */
    private static boolean newer(String version, String than) {
        String[] a = version.split("\\."), b = than.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int d = Integer.compare(i < a.length ? Integer.parseInt(a[i]) : 0, i < b.length ? Integer.parseInt(b[i]) : 0);
            if (d != 0) return d > 0;
        }
        return false;
    }

    private String apk(ApiStubServer.Call call) throws Exception {
        String file = call.path.substring("/download/".length());
        for (String version : releases.keySet()) {
            if (file.equals("HealthMate_" + version + ".apk")) {
                StringBuilder body = new StringBuilder();
                while (body.length() < apkSize) body.append("HealthMate ").append(version).append('\n');
                return body.substring(0, apkSize);
            }
        }
        throw new ApiStubServer.Status(404, "no such file");
    }
}
