/*
 * Parts of a similar content reply; each field stays null when the reply lacked that key.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import java.util.ArrayList;

public final class SimilarContentResult {
	public DiseaseInfo disease;
	public InfoChannel infoChannel;
	public ArrayList<SimilarProblem> similarProblems;
	public ArrayList<ClinicDocRecommendItem> doctorRecommends;
}
