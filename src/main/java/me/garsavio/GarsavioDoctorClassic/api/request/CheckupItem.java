/*
 * One checkup hit from a combined search, holding its id and name.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import java.io.Serializable;

public final class CheckupItem implements Serializable {
	
	public String checkupId;
	public String checkupName;

}
