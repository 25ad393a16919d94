/*
 * Fetches a page of problems from an offset and parses each array element into an Appointment. It
 * decodes each title twice and keeps the non-null appointments in a LinkedList. The result is
 * always an ApiResult holding that list, which may be empty.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import java.net.URLDecoder;
import java.util.LinkedList;

import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.HttpMethod;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.model.Appointment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProblemListRequest extends ApiRequest {
	private int startNum;
	private int limit;

	public ProblemListRequest(int startNum, ResponseListener httpRequestListener) {
		super(httpRequestListener);
		this.startNum = startNum;
		// Page size is fixed at 21.
		this.limit = 21;
	}

	@Override
	public HttpMethod getMethod() {
		return HttpMethod.Get;
	}

	@Override
	protected ApiResult parseBody(String body) {
		LinkedList<Appointment> appoints = new LinkedList<Appointment>();

		try {
			JSONArray array = new JSONArray(body);
			int len = array.length();

			for (int i = 0; i < len; ++i) {
				JSONObject obj = array.getJSONObject(i);
				Appointment appoint = Appointment.parseAppointment(obj);
				// Failures while decoding, including a null appointment, are swallowed so that one
				// bad entry does not stop the loop; the title is then left as parsed.
				try {
					// the title comes URL-encoded twice
					String title = URLDecoder.decode(appoint.getTitle());
					title = URLDecoder.decode(title);
					appoint.setTitle(title);
				} catch (Exception e) {

				}
				// A null appointment reaches this check after the decode block threw on it, and is
				// skipped here.
				if (null != appoint) {
					appoints.add(appoint);
				}
			}

		} catch (JSONException e) {
		}

		// If the body fails to parse, the list keeps whatever was added before the failure.
		ApiResult result = new ApiResult(appoints);

		return result;
	}

	@Override
	public String getPath() {
		return String.format("/api/problem/?start_num=%d&limit=%d", startNum, limit);
	}

}
