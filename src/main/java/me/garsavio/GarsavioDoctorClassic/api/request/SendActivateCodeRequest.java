/*
 * Asks the server to send an activation code to a phone number by posting it as the only
 * parameter. The reply is not parsed, and parseBody returns null.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.HttpMethod;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

public final class SendActivateCodeRequest extends ApiRequest {
	private String phone;

	public SendActivateCodeRequest(final String phone,
			final ResponseListener listener) {
		super(listener);
		this.phone = phone;
	}

	@Override
	public void addParams(List paramsList) {
		// The phone string is sent as given, with no formatting or check here.
		paramsList.add(new BasicNameValuePair("phone", phone));
	}

	@Override
	public HttpMethod getMethod() {
		return HttpMethod.Post;
	}

	@Override
	public String getPath() {
		return "/api/accounts/send_activate_code/";
	}

	@Override
	protected ApiResult parseBody(String body) {
		return null;
	}
}
