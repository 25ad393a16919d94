/*
 * Reads this device's push settings with a GET whose query names the android platform and the
 * device id, and parses the three flags into a PushInfo.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.HttpMethod;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.navigation.DeviceInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class PushInfoRequest extends ApiRequest {
    public PushInfoRequest(ResponseListener listener) {
        super(listener);
    }

    @Override
    public final HttpMethod getMethod() {
        return HttpMethod.Get;
    }

    @Override
    protected final ApiResult parseBody(String jsonString) {
        PushInfo pushInfo = new PushInfo();
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            // All three booleans are required; one bad key makes the ApiResult wrap null.
            pushInfo.doctorPush = jsonObject.getBoolean("doctor_push");
            pushInfo.newsPush = jsonObject.getBoolean("news_push");
            pushInfo.shortNewsPush = jsonObject.getBoolean("short_news_push");
        } catch (JSONException e) {
            pushInfo = null;
        }
        return new ApiResult(pushInfo);
    }

    @Override
    public final String getPath() {
        // The device id comes from DeviceInfo via the inherited context, which therefore has to be
        // available when the path is built.
        return String.format("/api/user_push_info/?platform=android&device_id=%s", DeviceInfo.getInstance(this.context).getDeviceId());
    }
}
