/*
 * One symptom hit from a combined search: alias, numeric id and name.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import java.io.Serializable;

public final class SymptomItem2 implements Serializable {
	
	public String symptomAlias;
	public int symptomId;
	public String symptomName;

}
