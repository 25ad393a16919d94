/*
 * Result of SymptomsRequest; the constructor creates both lists empty, so the parser can add to
 * them without null checks.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import java.util.ArrayList;

public final class SymptomsResult {
	public ArrayList<SymptomItem> conditions;
	public ArrayList<Integer> otherSymptoms;

	public SymptomsResult() {
		conditions = new ArrayList<SymptomItem>();
		otherSymptoms = new ArrayList<Integer>();
	}

}
