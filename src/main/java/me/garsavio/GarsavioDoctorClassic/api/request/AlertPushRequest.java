/*
 * Fetches a pending push alert for this device with a GET whose path carries the device id, and
 * turns the JSON body into a PushAlert wrapped in an ApiResult. A body without "content" yields an
 * empty PushAlert. With "content", the alert also gets a title (or a fixed default) and, for three
 * known push types, the id of the item it points to. JSON errors are printed, and any fields set
 * before the error are kept.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.HttpMethod;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.navigation.DeviceInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class AlertPushRequest extends ApiRequest {

	public AlertPushRequest(ResponseListener httpRequestListener) {
		super(httpRequestListener);
	}

	@Override
	public HttpMethod getMethod() {
		return HttpMethod.Get;
	}

	@Override
	protected ApiResult parseBody(String body) {
		PushAlert result = new PushAlert();
		try {
			JSONObject object = new JSONObject(body);
			// Every other field is read only when "content" is present, so an object without it
			// leaves all PushAlert fields at their defaults.
			if (object.has("content")) {
				result.content = object.getString("content");

				if (object.has("title")) {
					result.title = object.getString("title");
				} else {
					result.title = "订阅提醒";
				}
				// Each known push type reads its target id from a different key; any other type
				// leaves targetId at 0.
				if (object.has("push_type")) {
					result.pushType = object.getString("push_type");
					if (result.pushType.equals("NEWS")) {
						result.targetId = object.getInt("news_id");
					} else if (result.pushType.equals("HEALTH_INFO")) {
						result.targetId = object.getInt("health_id");
					} else if (result.pushType.equals("SHORT_NEWS")) {
						result.targetId = object.getInt("info_channel_id");
					}
				}
			}
		} catch (JSONException e) {

			e.printStackTrace();
		}
		return new ApiResult(result);
	}

	@Override
	public String getPath() {
		DeviceInfo deviceInfo = DeviceInfo.getInstance(context);
		return String.format("/api/alert/android_push/?deviceId=%s", deviceInfo.getDeviceId());
	}

}
