/*
 * Sends a list of symptom ids with gender and age as a GET and parses the reply into a
 * SymptomsResult of weighted conditions plus other symptom ids. getPath joins the ids into the
 * URL, and parseBody fills the result's two lists. Any JSON error discards the result, so the
 * ApiResult then holds null.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import java.util.List;

import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.HttpMethod;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SymptomsRequest extends ApiRequest {
	private List symptomIds;
	private int gender;
	private int age;

	/**
	 * The constructor takes age before gender, but the fields are assigned by name, so the URL
	 * still puts gender first.
	 */
	public SymptomsRequest(List symptomIds, int age, int gender, ResponseListener httpRequestListener) {
		super(httpRequestListener);
		this.symptomIds = symptomIds;
		this.age = age;
		this.gender = gender;
	}

	@Override
	public HttpMethod getMethod() {
		return HttpMethod.Get;
	}

	@Override
	protected ApiResult parseBody(String body) {
		SymptomsResult result = null;

		try {
			result = new SymptomsResult();

			JSONObject object = new JSONObject(body);
			JSONArray conditionsArray = object.getJSONArray("condition_list");

			for (int i = 0; i < conditionsArray.length(); i++) {
				JSONArray array = conditionsArray.getJSONArray(i);
				SymptomItem item = new SymptomItem();

				// Each condition is a positional array holding code, text, value and weight at
				// indices 0 to 3.
				item.code = array.getInt(0);
				item.text = array.getString(1);
				item.value = array.getString(2);
				item.weight = array.getDouble(3);

				result.conditions.add(item);
			}

			JSONArray symtomArray = object.getJSONArray("other_symptoms");

			for (int i = 0; i < symtomArray.length(); i++) {
				int symptom = symtomArray.getInt(i);
				result.otherSymptoms.add(symptom);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			result = null;
		}

		return new ApiResult(result);
	}

	@Override
	public String getPath() {
		StringBuilder ids = new StringBuilder();

		// Ids are joined with commas, so [3, 7] with gender 1 and age 30 gives
		// "/namcs/api_symptoms/3,7/?gender=1&age=30"; an empty list leaves an empty path segment.
		for (int i = 0; i < symptomIds.size(); i++) {
			if (i > 0) {
				ids.append(",");
			}
			ids.append(symptomIds.get(i));
		}

		return String.format("/namcs/api_symptoms/%s/?gender=%d&age=%d", ids.toString(), gender, age);
	}

}
