/*
 * Extends DoctorBrief with distance, department, specialty and hospital name, and builds one from
 * a doctor search entry.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import org.json.JSONException;
import org.json.JSONObject;

import me.garsavio.GarsavioDoctorClassic.d.DoctorBrief;

public final class NearbyDoctor extends DoctorBrief{

	public double distance;
	public String departmentName;
	public String goodAt;
	public String hospitalName;
	
	/**
	 * Needs all seven keys; any missing key or wrong type prints the stack trace and returns null,
	 * so one bad entry drops only that doctor.
	 */
	public static NearbyDoctor fromJson2(JSONObject object) {
		NearbyDoctor doctor = new NearbyDoctor();
		try {
			doctor.id = object.getString("id");
			doctor.name = object.getString("name");
			doctor.title =  object.getString("title");
			doctor.distance = object.getDouble("dist");
			doctor.departmentName = object.getString("department_name");
			doctor.goodAt = object.getString("good_at");
			doctor.hospitalName = object.getString("hospital_name");
		} catch (JSONException e) {
			e.printStackTrace();
			doctor = null;
		}

		return doctor;
	}
}
