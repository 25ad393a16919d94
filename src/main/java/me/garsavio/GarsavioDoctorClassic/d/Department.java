/*
 * Builds a Department from a JSON object's "id" and "name" strings. If reading either key throws
 * JSONException, it returns null rather than a partly filled object.
 */
package me.garsavio.GarsavioDoctorClassic.d;

import org.json.JSONException;
import org.json.JSONObject;

public final class Department {
	public String id;
	public String name;
	
	public static Department fromJson(JSONObject obj) {
		Department d = new Department();
		try {
			d.id = obj.getString("id");
			d.name = obj.getString("name");
		} catch (JSONException e) {
			e.printStackTrace();
			d = null;
		}
		return d;
	}
}
