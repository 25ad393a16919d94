/*
 * Plain public-field holder with no logic; like ProblemItem it keeps problemId and docId as
 * strings, but it counts collects in collectNum rather than favorNum.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

/**
 * A problem similar to the one being asked, with its collect count and whether the user collected
 * it.
 */
public final class SimilarProblem {
    public String ask;
    public String answer;
    public int collectNum;
    public String problemId;
    public boolean isCollected;
    public boolean isAnswerAudio;
    public String clinicTitle;
    public String docId;
    public String docName;
    public String image;
    public String docHospital;
    public String time;
}
