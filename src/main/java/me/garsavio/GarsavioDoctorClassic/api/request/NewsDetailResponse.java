/*
 * Plain public-field holder with no logic; doctorId is a String while id and infoChannelId are
 * ints, and every count starts at 0 before filling.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

/**
 * A news detail as NewsInfoRequest reads it: the news fields plus share count and the linked
 * doctor (null when there is none).
 */
public final class NewsDetailResponse {
    public int id;
    public String title;
    public String digest;
    public String date;
    public String image;
    public String miniImg;
    public String source;
    public int infoChannelId;
    public boolean needComment;
    public int commentNum;
    public int shareNum;
    public int favorNum;
    public boolean favor;
    public String doctorId;
}
