/*
 * Toggles a news favorite with a POST, where the favor flag picks both the endpoint and how the
 * device is identified. Favoring puts the device id in the query string of the path. Unfavoring
 * sends the device id and platform as form parameters.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import me.garsavio.GarsavioDoctorClassic.navigation.DeviceInfo;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.HttpMethod;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

public final class NewsFavorRequest extends ApiRequest {
    private int newsId;
    private boolean favor;

    public NewsFavorRequest(int newsId, boolean favor, ResponseListener listener) {
        super(listener);
        this.newsId = newsId;
        this.favor = favor;
    }

    @Override
    public final void addParams(List params) {
        // Only the unfavor call sends body parameters; the favor call carries the device id in
        // getPath instead.
        if (!favor) {
            DeviceInfo deviceInfo = DeviceInfo.getInstance(context);
            String deviceId = deviceInfo.getDeviceId();
            params.add(new BasicNameValuePair("device_id", deviceId));
            params.add(new BasicNameValuePair("platform", "android"));
        }
    }

    @Override
    public final HttpMethod getMethod() {
        return HttpMethod.Post;
    }

    @Override
    protected final ApiResult parseBody(String rawJson) {
        return null;
    }

    @Override
    public final String getPath() {
        // With newsId 5 and favor true, the path is /api/news/5/favor/?deviceId= followed by the
        // device id. With favor false, it is /api/news/5/unfavor/.
        return favor ? String.format("/api/news/%d/favor/?deviceId=%s", newsId, DeviceInfo.getInstance(context).getDeviceId()) : String.format("/api/news/%d/unfavor/", newsId);
    }
}
