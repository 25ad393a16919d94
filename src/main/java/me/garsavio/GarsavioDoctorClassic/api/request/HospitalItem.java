/*
 * One hospital hit from a combined search, including integer distance, grade and
 * registration-phone flag.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import java.io.Serializable;

public final class HospitalItem implements Serializable {
	
	public int hospitalDistance;
	public String hospitalName;
	public String hospitalGrade;
	public boolean hospitalHasRegisterPhone;
	public String hospitalAlias;
	public String hospitalId;

}
