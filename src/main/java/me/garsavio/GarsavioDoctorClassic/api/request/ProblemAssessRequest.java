/*
 * Posts a star rating and a remark for one problem, then parses the reply into an Appointment
 * whose title is decoded twice. A malformed body makes parseBody return null instead of an
 * ApiResult.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import java.net.URLDecoder;
import java.util.List;

import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.HttpMethod;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.model.Appointment;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProblemAssessRequest extends ApiRequest {
	private String problemId;
	private int star;
	private String remark;

	public ProblemAssessRequest(String problemId, int star, String remark, ResponseListener httpRequestListener) {
		super(httpRequestListener);
		this.problemId = problemId;
		this.star = star;
		this.remark = remark;
	}

	@Override
	public void addParams(List params) {
		// The star goes as a decimal string, and a fixed crypt=1 flag is always added; a null
		// remark is sent as the text "null", because String.format renders null that way.
		params.add(new BasicNameValuePair("star", String.format("%d", star)));
		params.add(new BasicNameValuePair("remark", String.format("%s", remark)));
		params.add(new BasicNameValuePair("crypt", "1"));
	}

	@Override
	public HttpMethod getMethod() {
		return HttpMethod.Post;
	}

	@Override
	protected ApiResult parseBody(String body) {
		ApiResult result;

		try {
			JSONObject obj = new JSONObject(body);
			Appointment appoint = Appointment.parseAppointment(obj);
			// the title comes URL-encoded twice
			String title = URLDecoder.decode(appoint.getTitle());
			// Two passes turn "%2541" into "%41" and then "A"; a single pass would leave escapes
			// in the title.
			title = URLDecoder.decode(title);
			appoint.setTitle(title);
			result = new ApiResult(appoint);

		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}

		return result;
	}

	@Override
	public String getPath() {
		return String.format("/api/problem/%s/assess/", problemId);
	}

}
