/*
 * One entry of condition_list, taken by position from a four-element JSON array.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

public final class SymptomItem {
	public int code;
	public String text;
	public String value;
	public double weight;
}
