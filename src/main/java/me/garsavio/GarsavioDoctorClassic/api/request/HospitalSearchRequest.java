/*
 * Builds a GET hospital search from a keyword and a coordinate pair and converts the reply's
 * result_set array into a list of Hospital objects. The single constructor takes longitude before
 * latitude and sets scope to all.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import java.net.URLEncoder;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import me.garsavio.GarsavioDoctorClassic.f.Hospital;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.HttpMethod;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

/*
 * /api/hospital/search?scope=xxx&la=xxx&lo=xxx&q=xxx
 * 搜索医院
 *
 */
public final class HospitalSearchRequest extends ApiRequest {
	/**
	 * Passed to URLEncoder, so it must not be null.
	 */
	private String keyword;
	private double latitude;
	private double longitude;
	private boolean localOnly;

	public HospitalSearchRequest(String name, double longitude, double latitude,
			ResponseListener listener) {
		super(listener);
		this.keyword = name;
		this.latitude = latitude;
		this.longitude = longitude;
		this.localOnly = false;
	}

	@Override
	public HttpMethod getMethod() {
		return HttpMethod.Get;
	}

	@Override
	public String getPath() {
		// Coordinates are formatted to 5 decimals with the US locale, and the keyword uses
		// the platform default encoding.
		String url = String.format(Locale.US, "/api/hospital/search?scope=%s&la=%.5f&lo=%.5f&q=%s", 
				localOnly ? "local":"all",
				latitude, longitude, 
				URLEncoder.encode(keyword));
		
		return url;
	}

	/**
	 * Returns null when the body is not JSON or lacks a result_set array; otherwise entries for
	 * which Hospital.fromJson returns null are dropped and the rest keep response order, so three
	 * entries with the second rejected give a two-item list.
	 */
	@Override
	protected ApiResult parseBody(String body) {
		try {
			List<Hospital> hospitals = new LinkedList<Hospital>();
			JSONObject json = new JSONObject(body);
			JSONArray array = json.getJSONArray("result_set");
			for (int ii = 0; ii < array.length(); ++ii) {
				JSONObject jsonObject = array.optJSONObject(ii);
				Hospital hospital = Hospital.fromJson(jsonObject);
				if (hospital != null) {
					hospitals.add(hospital);
				}
			}

			return new ApiResult(hospitals);
		} catch (JSONException e) {
			return null;
		}
	}
}
