/*
 * Plain public-field holder with no logic; unlike ProblemItem it has no docId, isFavor, isPaid or
 * hospital fields.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

/**
 * One problem hit of the combined search (SearchAllRequest); problemId is numeric here.
 */
public final class ProblemItem2 {
    public String ask;
    public String answer;
    public int favorNum;
    public int problemId;
    public boolean isAnswerAudio;
    public String clinicTitle;
    public String docName;
    public String image;
    public String time;
}
