/*
 * One disease hit from a combined search: alias, numeric id and name.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import java.io.Serializable;

public final class DiseaseItem implements Serializable {
	
	public String diseaseAlias;
	public int diseaseId;
	public String diseaseName;

}
