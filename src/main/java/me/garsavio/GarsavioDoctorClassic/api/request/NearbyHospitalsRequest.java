/*
 * Asks for hospitals near a coordinate, optionally limited to one department, and collects each
 * usable array entry into a LinkedList of Hospital. Entries for which Hospital.fromJson returns
 * null are skipped. A body that is not a JSON array makes parseBody return null rather than an
 * ApiResult.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import java.net.URLEncoder;
import java.util.LinkedList;
import java.util.Locale;

import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.HttpMethod;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.f.Hospital;

import org.json.JSONArray;
import org.json.JSONException;

public final class NearbyHospitalsRequest extends ApiRequest {
	private double longitude;
	private double latitude;
	private String department;

	public NearbyHospitalsRequest(double longitude, double latitude, String department,
			ResponseListener httpRequestListener) {
		super(httpRequestListener);
		this.longitude = longitude;
		this.latitude = latitude;
		this.department = department;
	}

	@Override
	public HttpMethod getMethod() {
		return HttpMethod.Get;
	}

	@Override
	protected ApiResult parseBody(String body) {
		ApiResult result;

		try {
			LinkedList<Hospital> hospitals = new LinkedList<Hospital>();
			JSONArray array = new JSONArray(body);

			for (int i = 0; i < array.length(); i++) {
				// optJSONObject gives null for a non-object entry instead of throwing; only
				// non-null Hospital results are kept.
				Hospital h = Hospital.fromJson(array.optJSONObject(i));
				if (null != h) {
					hospitals.add(h);
				}
			}

			result = new ApiResult(hospitals);

		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}

		return result;
	}

	@Override
	public String getPath() {
		if (null == department) {
			// Locale.US keeps a dot as the decimal mark, and six decimals are written, so latitude
			// 31.2 and longitude 121.5 become la=31.200000&lo=121.500000. Latitude comes first in
			// the query even though the constructor takes longitude first.
			return String.format(Locale.US, "/api/hospital/nearby?la=%.6f&lo=%.6f&coord=baidu", latitude, longitude);
		} else {
			// The department is URL-encoded, so spaces become + and non-ASCII text becomes percent
			// escapes before it joins the query.
			String departmentParam = URLEncoder.encode(department);
			return String.format(Locale.US, "/api/hospital/nearby?la=%.6f&lo=%.6f&department=%s&coord=baidu", latitude,
					longitude, departmentParam);
		}
	}

}
