/*
 * Builds a POST that subscribes or unsubscribes a device to the info channel whose id sits in the
 * path, and turns the JSON reply into a ChannelSubscribeResult. The subscribe flag, a fixed
 * platform value and the device id go in as form parameters, plus the channel info string when one
 * is given. parseBody reads only the success flag.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import java.util.List;

import android.text.TextUtils;

import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.HttpMethod;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.navigation.DeviceInfo;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public final class ChannelSubscribeRequest extends ApiRequest {

	private String channelInfo;
	private int channelId;
	private int subscribe;

	public ChannelSubscribeRequest(final int channelId, final String essInfo,
			final int subscribe, final ResponseListener listener) {
		super(listener);
		this.channelId = channelId;
		this.subscribe = subscribe;
		this.channelInfo = essInfo;
	}

	@Override
	public final void addParams(List params) {
		params.add(new BasicNameValuePair("subscribe", String
				.valueOf(subscribe)));
		params.add(new BasicNameValuePair("platform", "android"));
		// The device id comes from the DeviceInfo singleton, looked up with the inherited context
		// field.
		params.add(new BasicNameValuePair("device_id", DeviceInfo
				.getInstance(context).getDeviceId()));
		// A null or empty essInfo leaves course_channel_info out entirely.
		if (!TextUtils.isEmpty(channelInfo)) {
			params.add(new BasicNameValuePair("course_channel_info",
					channelInfo));
		}
	}

	@Override
	public final HttpMethod getMethod() {
		return HttpMethod.Post;
	}

	@Override
	protected final ApiResult parseBody(final String jsonStr) {
		ChannelSubscribeResult subscribeResult = new ChannelSubscribeResult();
		try {
			JSONObject jsonObj = new JSONObject(jsonStr);

			// A reply without success, or one that fails to parse, still yields a result, with
			// subscribed left false.
			if (jsonObj.has("success")) {
				subscribeResult.subscribed = jsonObj.getBoolean("success");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return new ApiResult(subscribeResult);
	}

	@Override
	public final String getPath() {
		// Channel id 42 gives /api/info_channel/42/subscribe/.
		return String.format("/api/info_channel/%d/subscribe/",
				new Object[] { Integer.valueOf(channelId) });
	}
}
