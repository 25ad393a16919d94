/*
 * Holds its values in public fields with no logic; a new instance starts with null strings, newsId
 * 0 and isGarsavioDoctor false.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

/**
 * One expert recommendation of the combined search (SearchAllRequest, group "doctor_recommends");
 * every field is optional there.
 */
public final class DoctorRecommend {
    public String docId;
    public String docName;
    public String docTitle;
    public String docImage;
    public String title;
    public String hospital;
    public int newsId;
    public boolean isGarsavioDoctor;
}
