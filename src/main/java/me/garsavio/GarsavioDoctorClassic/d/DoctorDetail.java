/*
 * Parses a doctor's full profile from JSON into the DoctorBrief fields plus clinic hours,
 * description, department name, specialties and a nested Hospital. Every key is optional and
 * checked with has() first. parseDetail therefore always returns an object, with absent keys left
 * null.
 */
package me.garsavio.GarsavioDoctorClassic.d;

import org.json.JSONException;
import org.json.JSONObject;

import me.garsavio.GarsavioDoctorClassic.f.Hospital;

public class DoctorDetail extends DoctorBrief {
	public String clinicalHour;
	public String description;
	public String departmentName;
	public String goodAt;
	public Hospital hospital;
	
	public static DoctorDetail parseDetail(JSONObject obj) {
		DoctorDetail doctor = new DoctorDetail();
		try {
			if ( obj.has("name") ) {
				doctor.name = obj.getString("name");
			}
			
			if ( obj.has("title")) {
				doctor.title = obj.getString("title");
			}
			
			if ( obj.has("good_at")) {
				doctor.goodAt = obj.getString("good_at");
			}
			
			if ( obj.has("department_name")) {
				doctor.departmentName = obj.getString("department_name");
			}
			
			if ( obj.has("clinical_hour")) {
				doctor.clinicalHour = obj.getString("clinical_hour");
			}
			
			if ( obj.has("description")) {
				doctor.description = obj.getString("description");
			}
			
			if ( obj.has("id")) {
				doctor.id = obj.getString("id");
			}
			
			// The nested hospital object goes to Hospital.fromJson. That method also tolerates
			// missing keys, so a hospital with few fields still produces a non-null Hospital.
			if ( obj.has("hospital")) {
				JSONObject jsonHospital = obj.getJSONObject("hospital");
				doctor.hospital = Hospital.fromJson(jsonHospital);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return doctor;
	}
}
