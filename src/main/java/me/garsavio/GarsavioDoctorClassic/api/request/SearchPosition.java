/*
 * Marks one preview row: a result type and item index, -1 for header.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import java.io.Serializable;

public final class SearchPosition implements Serializable {
	
	public String type;
	public int index;

}
