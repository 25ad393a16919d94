/*
 * One drug hit from a combined search, keyed by string id and name.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import java.io.Serializable;

public final class DrugItem implements Serializable {

	public String drugId;
	public String drugName;

}
