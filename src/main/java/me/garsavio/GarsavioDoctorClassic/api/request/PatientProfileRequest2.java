/*
 * Posts a patient profile to /api/patient_profile/: name, birthday and sex, plus the id when one
 * is given. It then reads the saved profile back from the JSON reply into a PatientProfile.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import java.util.List;

import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.HttpMethod;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public final class PatientProfileRequest2 extends ApiRequest {

	private int id;

	private String name;
	private String birthday;
	private String sex;

	public PatientProfileRequest2(final int id, final String name,
			final String birthday, final String sex,
			final me.garsavio.GarsavioDoctorClassic.network.ResponseListener listener) {
		super(listener);
		this.id = id;
		this.name = name;
		this.birthday = birthday;
		this.sex = sex;
	}

	@Override
	public final void addParams(List params) {
		// -1 means no id and omits the field; 12 adds id=12.
		if (id != -1) {
			params.add(new BasicNameValuePair("id", String.valueOf(id)));
		}

		params.add(new BasicNameValuePair("name", name));
		params.add(new BasicNameValuePair("birthday", birthday));
		params.add(new BasicNameValuePair("sex", sex));
	}

	@Override
	public final HttpMethod getMethod() {
		return HttpMethod.Post;
	}

	@Override
	protected final ApiResult parseBody(final String jsonStr) {
		// id, name, age and sex are required. A missing one, or bad JSON, makes parseBody return
		// null itself rather than an ApiResult. birthday is optional and stays null when absent.
		PatientProfile patientProfile = null;
		patientProfile = new PatientProfile();
		try {
			JSONObject jsonObj = new JSONObject(jsonStr);
			patientProfile.id = jsonObj.getInt("id");
			patientProfile.name = jsonObj.getString("name");
			patientProfile.age = jsonObj.getString("age");
			patientProfile.sex = jsonObj.getString("sex");

			if (jsonObj.has("birthday")) {
				patientProfile.birthday = jsonObj.getString("birthday");
			}

		} catch (JSONException jsonExp) {
			jsonExp.printStackTrace();
			return null;
		}

		return new ApiResult(patientProfile);
	}

	@Override
	public final String getPath() {
		return "/api/patient_profile/";
	}

}
