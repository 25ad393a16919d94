/*
 * Only public fields; newsId reads 0, not -1, unless the code that fills it sets it.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

/**
 * One recommended doctor (or doctor's article) of a clinic; newsId is -1 when there is no
 * article.
 */
public final class ClinicDocRecommendItem {
    public String docImage;
    public String docName;
    public String title;
    public String hospital;
    public int newsId;
    public boolean isGarsavioDoctor;
    public String docTitle;
    public String docId;
}
