/*
 * Builds a DoctorBrief from the JSON keys "id", "name" and "title". All three keys are required:
 * if any read throws JSONException, the result is null.
 */
package me.garsavio.GarsavioDoctorClassic.d;

import org.json.JSONException;
import org.json.JSONObject;

public class DoctorBrief {
	public String id;
	public String name;
	public String title;
	
	public static DoctorBrief fromJson(JSONObject obj) {
		DoctorBrief b = new DoctorBrief();
		try {
			b.id = obj.getString("id");
			b.name = obj.getString("name");
			b.title = obj.getString("title");
		} catch (JSONException e) {
			e.printStackTrace();
			// Callers must handle null. This is stricter than DoctorDetail.parseDetail, which
			// keeps whatever was read before a failure.
			b = null;
		}
		return b;
	}
}
