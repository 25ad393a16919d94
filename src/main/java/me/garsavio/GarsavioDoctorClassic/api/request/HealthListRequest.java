/*
 * Fetches the health channel list for this device and orders it with subscribed channels first.
 * parseBody sorts items into two buckets while reading and then joins them, so within each bucket
 * the server's order is kept.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.GarsavioDoctorClassic.FileLogger;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.HttpMethod;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.navigation.DeviceInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HealthListRequest extends ApiRequest {

    public HealthListRequest(ResponseListener rl) {
        super(rl);
    }

    @Override
    public final HttpMethod getMethod() {
        return HttpMethod.Get;
    }

    @Override
    public final String getPath() {
        // The platform is fixed to android, and the device id comes from DeviceInfo through the
        // inherited context.
        return String.format("/api/health/?platform=android&device_id=%s",
                DeviceInfo.getInstance(context).getDeviceId());
    }

    @Override
    protected final ApiResult parseBody(String body) {
        FileLogger.open();
        ArrayList<HealthItem> subHealthList = new ArrayList<HealthItem>();
        ArrayList<HealthItem> otherHealthList = new ArrayList<HealthItem>();
        List<HealthItem> healthList = new ArrayList<HealthItem>();
        try {
            JSONArray arr = new JSONArray(body);
            for (int i = 0; i < arr.length(); i++) {
                JSONObject jsonObj = arr.getJSONObject(i);
                HealthItem tb = new HealthItem();
                tb.id = jsonObj.getInt("id");
                tb.name = jsonObj.getString("name");
                tb.image = jsonObj.getString("image");
                tb.subscribed = jsonObj.getBoolean("subscribed");
                // Example: a reply of A (not subscribed), B (subscribed), C (not subscribed) gives
                // B, A, C, because subscribed items fill the first bucket and each bucket keeps
                // its reading order.
                if (tb.subscribed) {
                    subHealthList.add(tb);
                } else {
                    otherHealthList.add(tb);
                }
            }
            // The join sits inside the try, so an error in any element skips it and healthList
            // becomes null.
            healthList.addAll(subHealthList);
            healthList.addAll(otherHealthList);
        } catch (JSONException e) {
            e.printStackTrace();
            healthList = null;
        }
        return healthList != null ? new ApiResult(healthList) : null;
    }
}
