/*
 * Builds a GET doctor search from a keyword and a coordinate pair and turns the reply's result_set
 * array into a list of NearbyDoctor entries. The first constructor searches all scope with no
 * department filter; the second searches local scope and can add the department filter. Both
 * constructors take longitude before latitude.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import java.net.URLEncoder;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.HttpMethod;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

/*
 * /api/doctor/search?scope=xxx&la=xxx&lo=xxx&q=xxx
 * 搜索医生
 *
 */
public final class DoctorSearchRequest extends ApiRequest {
	/**
	 * Must not be null, since getPath URL-encodes it.
	 */
	private String keyword;
	private boolean departmentFilter;
	private double latitude;
	private double longitude;
	private boolean localOnly;

	public DoctorSearchRequest(String name, double longitude, double latitude,
			ResponseListener listener) {
		super(listener);
		this.keyword = name;
		this.departmentFilter = false;
		this.latitude = latitude;
		this.longitude = longitude;
		this.localOnly = false;
	}
	
	/*
	 *  /api/doctor/search?scope=local&la=xx&lo=xx&q=xxx
	 */
	public DoctorSearchRequest(String keyword, boolean departmentFilter, double longitude,
			double latitude, ResponseListener listener) {
		super(listener);
		this.keyword = keyword;
		this.departmentFilter = departmentFilter;
		this.latitude = latitude;
		this.longitude = longitude;
		// Local scope is chosen only here, so a call with departmentFilter true sends scope=local
		// and dep=1.
		this.localOnly = true;
	}

	@Override
	public HttpMethod getMethod() {
		return HttpMethod.Get;
	}

	@Override
	public String getPath() {
		// Coordinates are sent with 5 decimals, so 39.9 is sent as la=39.90000; %.5f uses the
		// US locale, so a point, not a comma. dep=1 is added only when the filter is on.
		String url = String.format(Locale.US, "/api/doctor/search?scope=%s&la=%.5f&lo=%.5f&q=%s%s", 
				localOnly ? "local":"all",
				latitude, longitude, 
				URLEncoder.encode(keyword),
				departmentFilter ? "&dep=1":"");
		return url;
	}

	/**
	 * Returns null when the body is not JSON or lacks a result_set array; entries that fromJson2
	 * rejects are skipped, so the list keeps response order minus failed entries, and an empty
	 * array gives an empty list.
	 */
	@Override
	protected ApiResult parseBody(String body) {
		try {
			List<NearbyDoctor> doctors = new LinkedList<NearbyDoctor>();
			JSONObject json = new JSONObject(body);
			JSONArray array = json.getJSONArray("result_set");
			for (int ii = 0; ii < array.length(); ++ii) {
				JSONObject jsonObject = array.optJSONObject(ii);
				NearbyDoctor doctor = NearbyDoctor.fromJson2(jsonObject);
				if (doctor != null) {
					doctors.add(doctor);
				}
			}

			return new ApiResult(doctors);
		} catch (JSONException e) {
			return null;
		}
	}
}
