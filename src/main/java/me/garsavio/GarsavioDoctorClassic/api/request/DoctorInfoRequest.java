/*
 * Fetches a doctor's profile with a GET on /api/doctor/{id} and copies each JSON key into a
 * DoctorInfo only if it is present, so absent keys leave fields unset rather than failing. The
 * nested hospital object goes through Hospital.fromJson, and the image key lands in imageUrl. Any
 * exception, including a present key holding the wrong type, drops the whole object, and the
 * ApiResult then carries null.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.HttpMethod;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.f.Hospital;

import org.json.JSONObject;

public final class DoctorInfoRequest extends ApiRequest {
	private String doctorId;

	public DoctorInfoRequest(String doctorId, ResponseListener httpRequestListener) {
		super(httpRequestListener);
		this.doctorId = doctorId;
	}

	@Override
	public HttpMethod getMethod() {
		return HttpMethod.Get;
	}

	@Override
	protected ApiResult parseBody(String body) {
		DoctorInfo info = new DoctorInfo();

		try {
			JSONObject obj = new JSONObject(body);

			if (obj.has("name")) {
				info.name = obj.getString("name");
			}
			if (obj.has("title")) {
				info.title = obj.getString("title");
			}
			if (obj.has("good_at")) {
				info.goodAt = obj.getString("good_at");
			}
			if (obj.has("department_name")) {
				info.departmentName = obj.getString("department_name");
			}
			if (obj.has("clinical_hour")) {
				info.clinicalHour = obj.getString("clinical_hour");
			}
			if (obj.has("description")) {
				info.description = obj.getString("description");
			}
			if (obj.has("id")) {
				info.id = obj.getString("id");
			}
			if (obj.has("hospital")) {
				JSONObject hosObj = obj.getJSONObject("hospital");
				info.hospital = Hospital.fromJson(hosObj);
			}
			if (obj.has("image")) {
				info.imageUrl = obj.getString("image");
			}

		} catch (Exception e) {
			e.printStackTrace();
			info = null;
		}

		return new ApiResult(info);
	}

	@Override
	public String getPath() {
		return String.format("/api/doctor/%s", doctorId);
	}

}
