/*
 * Posts username, password and a device token to the login path and turns the JSON reply into a
 * LoginResult. addParams builds the form body. parseBody reads required keys first, then optional
 * ones with fixed defaults, then fills an Invitation. A JSON failure is logged, and the partly
 * filled result is still returned, with its Invitation never left null.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import android.text.TextUtils;
import android.util.Log;

import java.util.List;

import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.HttpMethod;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public final class LoginRequest extends ApiRequest {
	private String username;
	private String password;
	private String deviceToken;
	private boolean daemonMode = false;

	public LoginRequest(String username, String password, String deviceToken, ResponseListener httpRequestListener) {
		super(httpRequestListener);
		this.username = username;
		this.password = password;
		this.deviceToken = deviceToken;
	}

	@Override
	public void addParams(List params) {
		// A null or empty token is replaced by the literal "empty", and the field itself is
		// overwritten, so the server always receives a value.
		if (TextUtils.isEmpty(deviceToken))
			deviceToken = "empty";

		params.add(new BasicNameValuePair("username", username));
		params.add(new BasicNameValuePair("password", password));
		params.add(new BasicNameValuePair("androidDeviceToken", deviceToken));

		if (daemonMode) {
			params.add(new BasicNameValuePair("daemon", "1"));
		}
	}

	@Override
	public HttpMethod getMethod() {
		return HttpMethod.Post;
	}

	@Override
	public ApiResult parseBody(String body) {
		LoginResult result = new LoginResult();

		try {
			JSONObject obj = new JSONObject(body);

			// The username is taken from the request, not from the response.
			result.username = username;
			// The server sends these values as strings: available is true only for "true" in any
			// letter case, and problem_left must be an integer string, since a non-numeric value
			// throws NumberFormatException, which is not a JSONException and so leaves this
			// method.
			result.available = Boolean.parseBoolean(obj.getString("available"));
			result.text = obj.getString("text");
			result.problemLeft = Integer.parseInt(obj.getString("problem_left"));
			result.userCurrentProblem = obj.getString("user_current_problem");

			// -1 marks a missing value for both seconds and clinic_seconds.
			if (obj.has("seconds")) {
				result.seconds = Integer.parseInt(obj.getString("seconds"));
			} else {
				result.seconds = -1;
			}

			if (obj.has("clinic_seconds")) {
				result.clinicSeconds = Integer.parseInt(obj.getString("clinic_seconds"));
			} else {
				result.clinicSeconds = -1;
			}

			// Missing version info defaults to "1.0.0", and missing update text defaults to an
			// empty string.
			if (obj.has("new_version")) {
				result.newVersion = obj.getString("new_version");
			} else {
				result.newVersion = "1.0.0";
			}

			if (obj.has("new_updateds")) {
				result.newUpdateds = obj.getString("new_updateds");
			} else {
				result.newUpdateds = "";
			}

			if (obj.has("user_name")) {
				result.userName = obj.getString("user_name");
			} else {
				result.userName = "";
			}

			// The Invitation is created before its optional fields are read, so absent keys leave
			// those fields at their defaults.
			result.invitation = new Invitation();

			if (obj.has("inquiry_num")) {
				result.invitation.inquiryNum = obj.getInt("inquiry_num");
			}

			if (obj.has("problem_num")) {
				result.invitation.problemNum = obj.getInt("problem_num");
			}

			if (obj.has("invite_code")) {
				result.invitation.inviteCode = obj.getString("invite_code");
			}

			if (obj.has("invite_num")) {
				result.invitation.inviteNum = obj.getInt("invite_num");
			}

			if (obj.has("new_register")) {
				result.newRegister = obj.getBoolean("new_register");
			} else {
				result.newRegister = false;
			}

		} catch (JSONException e) {
			Log.w("LoginRequest", "Could not parse login response", e);
			// If parsing failed before the Invitation was created, one is made here, so callers
			// can read result.invitation without a null check.
			if (result.invitation == null) {
				result.invitation = new Invitation();
			}
		}

		ApiResult apiResult = new ApiResult(result);
		return apiResult;
	}

	@Override
	public String getPath() {
		return "/api/accounts/login/";
	}

}
