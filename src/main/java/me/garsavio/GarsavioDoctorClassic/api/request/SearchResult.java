/*
 * Carries a combined search reply: one list, flag and count per result type, plus preview hints.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import java.io.Serializable;
import java.util.ArrayList;

public final class SearchResult implements Serializable {
	
	/**
	 * Lists are raw and stay null until SearchAllRequest meets that type's group with a nonzero
	 * count; elements follow the field, such as DoctorItem for doctors.
	 */
	public ArrayList doctors; 
	public ArrayList diseases; 
	public ArrayList symptoms; 
	public ArrayList problems; 
	public ArrayList news;
	public ArrayList hospitals;
	public ArrayList checkups;
	public ArrayList drugs;
	public ArrayList doctorRecommends;
	public boolean hasResults = false;
	
	// 每个类型先放一个索引为-1的标题项，再放前3条结果的位置
	public ArrayList hints = new ArrayList();
	
	/**
	 * Counts hold the server's total, which can exceed the list size.
	 */
	public boolean hasDiseases;
	public int diseaseCount;
	public boolean hasProblems;
	public int problemCount;
	public boolean hasDoctors;
	public int doctorCount;
	public boolean hasNews;
	public int newsCount;
	public boolean hasHospitals;
	public int hospitalCount;
	public boolean hasCheckups;
	public int checkupCount;
	public boolean hasDrugs;
	public int drugCount;
	public boolean hasDoctorRecommends;
	public int doctorRecommendCount;
	public boolean hasSymptoms;
	public int symptomCount;

}
