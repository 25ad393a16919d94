/*
 * Plain holder for one entry of a doctor's classic_pro list, filled by DoctorDetailRequest2.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

public final class ClassicProItem {
	public int proId;
	public double star;
	public String question;
	public String answer;
	public int favorNum;
	public String time;
}
