/*
 * Builds a Hospital from a JSON object. It fills the inherited Place fields and then its own id,
 * grade, alias, phones, register-phone flag and departments. Every key is optional and checked
 * with has() first. fromJson returns a non-null hospital in every case that doesn't throw, even
 * when parsing stops partway.
 */
package me.garsavio.GarsavioDoctorClassic.f;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import me.garsavio.GarsavioDoctorClassic.d.Department;

public final class Hospital extends Place {

	private String id;
	private String grade;
	private String alias;
	private String phone;
	private String registerPhone;
	private boolean hasRegisterPhone;
	/**
	 * Initialized here, so getDepartments never returns null, even when the key is absent.
	 */
	private ArrayList departments = new ArrayList();

	public static Hospital fromJson(JSONObject obj) {
		Hospital h = null;
		try {
			// Construction can't throw JSONException. A read failure below therefore returns a
			// partly filled hospital, with later fields left at their defaults.
			h = new Hospital();

			if (obj.has("address")) {
				h.setAddress(obj.getString("address"));
			}

			if (obj.has("dist")) {
				// The stored value is the JSON number divided by 1000, so 2500 becomes 2.5.
				h.setDist((obj.getDouble("dist")) / 1000.0d);
			}

			if (obj.has("lng")) {
				h.setLng(obj.getDouble("lng"));
			}

			if (obj.has("lat")) {
				h.setLat(obj.getDouble("lat"));
			}

			if (obj.has("name")) {
				h.setName(obj.getString("name"));
			}

			if (obj.has("id")) {
				h.id = obj.getString("id");
			}

			if (obj.has("grade")) {
				h.grade = obj.getString("grade");
			}

			if (obj.has("alias")) {
				h.alias = obj.getString("alias");
			}

			if (obj.has("phone")) {
				h.phone = obj.getString("phone");
			}

			if (obj.has("register_phone")) {
				h.registerPhone = obj.getString("register_phone");
			}

			if (obj.has("hasRegisterPhone")) {
				// The flag is true only when the value reads as exactly "true". Values like "1" or
				// "TRUE" give false.
				h.hasRegisterPhone = obj.getString("hasRegisterPhone")
						.equals("true");
			} else {
				h.hasRegisterPhone = false;
			}

			if (obj.has("departments")) {
				// The value is read as a string and then parsed again as a JSONArray. It can
				// therefore arrive as text holding a JSON array.
				JSONArray dept = new JSONArray(obj.getString("departments"));
				for (int i = 0; i < dept.length(); ++i) {
					Department e = Department.fromJson(dept.optJSONObject(i));
					// Entries for which Department.fromJson returns null (missing id or name) are
					// dropped; the rest are kept.
					if (e != null) {
						h.departments.add(e);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return h;
	}

	public String getPhone() {
		return phone;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setHasRegisterPhone(boolean hasRegisterPhone) {
		this.hasRegisterPhone = hasRegisterPhone;
	}

	public String getAlias() {
		return alias;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public String getId() {
		return id;
	}

	public String getGrade() {
		return grade;
	}

	public String getRegisterPhone() {
		return registerPhone;
	}

	public boolean isHasRegisterPhone() {
		return hasRegisterPhone;
	}

	/**
	 * This returns the hospital's own list, not a copy, so changes made by callers affect this
	 * hospital.
	 */
	public ArrayList getDepartments() {
		return departments;
	}
}
