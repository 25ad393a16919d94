/*
 * Posts a subscribe action for a health item and parses the JSON reply into a
 * HealthSubscribeResult. Every value travels in the query string built by getPath, with no form
 * parameters.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import org.json.JSONException;
import org.json.JSONObject;

import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.HttpMethod;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.navigation.DeviceInfo;

public final class HealthSubscribeRequest extends ApiRequest {
	private int action;
	private int healthId;

	public HealthSubscribeRequest(final int healthId, final int action,
			final ResponseListener listener) {
		super(listener);
		this.healthId = healthId;
		this.action = action;
	}

	@Override
	public final HttpMethod getMethod() {
		return HttpMethod.Post;
	}

	@Override
	protected final ApiResult parseBody(final String jsonStr) {
		// Any parse failure, including a reply without success, makes the ApiResult wrap null
		// instead of a result with success false.
		HealthSubscribeResult result = null;
		try {
			result = new HealthSubscribeResult(this);
			JSONObject jsonObj = new JSONObject(jsonStr);
			result.success = jsonObj.getBoolean("success");
		} catch (JSONException e) {
			e.printStackTrace();
			result = null;
		}
		return new ApiResult(result);
	}

	@Override
	public final String getPath() {
		// healthId 7 and action 1 give /api/health/7/subscribe/?platform=android&device_id=<device
		// id>&action=1. The device id comes from DeviceInfo via the inherited context.
		return String
				.format("/api/health/%d/subscribe/?platform=android&device_id=%s&action=%d",
						Integer.valueOf(healthId),
						DeviceInfo.getInstance(context).getDeviceId(),
						Integer.valueOf(action));
	}
}
