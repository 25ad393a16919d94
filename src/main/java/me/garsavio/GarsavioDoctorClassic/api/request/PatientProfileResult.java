/*
 * Result of PatientProfileRequest: the parsed patients (null on failure), the raw reply and the
 * request that produced it.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import java.util.ArrayList;

public final class PatientProfileResult {

	final PatientProfileRequest owner;
	public ArrayList<PatientProfile> patients;
	public String rawJson;

	public PatientProfileResult(PatientProfileRequest request) {
		owner = request;
	}

}
