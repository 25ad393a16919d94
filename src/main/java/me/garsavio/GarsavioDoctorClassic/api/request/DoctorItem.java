/*
 * Holds one doctor search hit; the combined search fills name, title, specialty, department, id,
 * hospital and, when sent, distance, leaving other fields at defaults.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import java.io.Serializable;

public final class DoctorItem implements Serializable {
	
	public int doctorDistance;
	public String doctorName;
	public String doctorTitle;
	public String doctorGoodAt;
	public String doctorDepartment;
	public String doctorId;
	public String doctorHospital;
	public int favorNum;
	public int replyNum;
	public String image;
	public String clinicTitle;
	public double star;
	public int assessNum;
	public boolean isGood;
	public boolean isQuick;

}
