/*
 * Plain public-field holder with no logic, shared by several list requests. problemId and docId
 * are strings here, unlike the int problemId of ProblemItem2, so compare them with equals.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

/**
 * One answered problem in a list (search results, clinic or doctor problems, collects). Filled by
 * the list requests from their JSON; hospitalName comes from hospital_name, docHospital from
 * doc_hospital.
 */
public final class ProblemItem {
    public String ask;
    public String answer;
    public int favorNum;
    public String problemId;
    public boolean isFavor;
    public boolean isAnswerAudio;
    public String clinicTitle;
    public String docName;
    public String image;
    public String docId;
    public String time;
    public String hospitalName;
    public String docHospital;
    public boolean isPaid;
}
