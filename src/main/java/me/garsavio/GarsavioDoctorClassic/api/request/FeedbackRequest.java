/*
 * Posts user feedback to /feedback: a rating, contact and text. It tags the screen the feedback
 * came from and adds fixed client, app id and build fields, plus the version string from
 * BuildInfo. The reply is not parsed.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import java.util.List;

import me.garsavio.GarsavioDoctorClassic.BuildInfo;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.HttpMethod;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

import org.apache.http.message.BasicNameValuePair;

public class FeedbackRequest extends ApiRequest {

	private String content;
	private String contact;
	private int rate;
	private int source;

	public FeedbackRequest(final int rate, final String content,
			final String contact, final int source,
			final ResponseListener listener) {
		super(listener);
		this.content = content;
		this.contact = contact;
		this.rate = rate;
		this.source = source;

	}

	@Override
	public final void addParams(List params) {
		// Sources 1, 2 and 3 map to named screens; any other value, such as 0, is reported as
		// about.
		if (source == 3) {
			params.add(new BasicNameValuePair("source", "news_detail"));
		} else if (source == 1) {
			params.add(new BasicNameValuePair("source", "disease_detail"));
		} else if (source == 2) {
			params.add(new BasicNameValuePair("source", "ask_answer"));
		} else {
			params.add(new BasicNameValuePair("source", "about"));
		}

		// A rate of 4 is sent as the text 4.
		params.add(new BasicNameValuePair("rate", rate + ""));
		params.add(new BasicNameValuePair("contact", contact));
		params.add(new BasicNameValuePair("content", content));
		params.add(new BasicNameValuePair("client", "android"));
		params.add(new BasicNameValuePair("appid", "SymptomChecker"));
		// The build field is a fixed number written into the code, not read from BuildInfo.
		params.add(new BasicNameValuePair("build", String.format("%d",
				new Object[] { Integer.valueOf(130701) })));
		params.add(new BasicNameValuePair("version", BuildInfo.getBuildString()));
	}

	@Override
	public final HttpMethod getMethod() {
		return HttpMethod.Post;
	}

	@Override
	protected final ApiResult parseBody(final String body) {
		return null;
	}

	@Override
	public final String getPath() {
		return "/feedback";
	}
}
