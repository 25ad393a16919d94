/*
 * Posts one push setting to /api/user_push_info/: a type name and a push value, with the platform
 * and device id. It reads the three push flags the server returns into a PushInfo.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import java.util.List;

import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.HttpMethod;
import me.garsavio.GarsavioDoctorClassic.navigation.DeviceInfo;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public final class PushSettingsRequest extends ApiRequest {

	private String type;
	private int push;

	public PushSettingsRequest(final String type, final int push,
			final me.garsavio.GarsavioDoctorClassic.network.ResponseListener listener) {
		super(listener);
		this.push = push;
		this.type = type;
	}

	@Override
	public final void addParams(List params) {
		params.add(new BasicNameValuePair("type", type));
		// A push value of 0 is sent as the text 0.
		params.add(new BasicNameValuePair("push", String.valueOf(push)));
		params.add(new BasicNameValuePair("platform", "android"));
		params.add(new BasicNameValuePair("device_id", DeviceInfo
				.getInstance(context).getDeviceId()));
	}

	@Override
	public final me.garsavio.GarsavioDoctorClassic.network.HttpMethod getMethod() {
		return HttpMethod.Post;
	}

	@Override
	protected final ApiResult parseBody(final String jsonStr) {
		PushInfo info = new PushInfo();
		try {
			JSONObject jsonObj = new JSONObject(jsonStr);

			// Flags are read in order. If one is missing or the JSON is bad, those read before it
			// keep their values and the rest stay as PushInfo was created. An ApiResult is still
			// returned either way.
			info.newsPush = jsonObj.getBoolean("news_push");
			info.doctorPush = jsonObj.getBoolean("doctor_push");
			info.shortNewsPush = jsonObj.getBoolean("short_news_push");
		} catch (JSONException jsonExp) {
			jsonExp.printStackTrace();
		}

		return new ApiResult(info);
	}

	@Override
	public final String getPath() {
		return "/api/user_push_info/";
	}

}
