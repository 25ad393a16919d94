/*
 * Fetches one hospital with a GET on a path built from its id and hands the whole JSON body to
 * Hospital.fromJson, returning what that gives inside an ApiResult.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.HttpMethod;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.f.Hospital;

import org.json.JSONException;
import org.json.JSONObject;

public final class HospitalDetailRequest extends ApiRequest {
	private String hospitalId;

	public HospitalDetailRequest(String hospitalId, ResponseListener httpRequestListener) {
		super(httpRequestListener);
		this.hospitalId = hospitalId;
	}

	@Override
	public HttpMethod getMethod() {
		return HttpMethod.Get;
	}

	@Override
	protected ApiResult parseBody(String body) {
		Hospital hospital = null;

		try {
			JSONObject obj = new JSONObject(body);
			hospital = Hospital.fromJson(obj);

		} catch (JSONException e) {
			e.printStackTrace();
			// On malformed JSON this method returns null itself, not an ApiResult wrapping null as
			// the doctor requests do.
			return null;
		}

		return new ApiResult(hospital);
	}

	@Override
	public String getPath() {
		// The coord=baidu query parameter is the same for every hospital id.
		return String.format("/api/hospital/%s/?coord=baidu", hospitalId);
	}

}
