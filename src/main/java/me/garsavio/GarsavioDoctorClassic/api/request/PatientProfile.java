/*
 * Patient data read from profile replies and written into problem content.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

public final class PatientProfile {

	public int id;
	public String name;
	public String sex;
	public String age;
	public String birthday;
}
