/*
 * Plain public-field holder with no logic, shared by list rows and details. Compared with
 * NewsDetailResponse it adds newsType, selected and product, and it has no shareNum or doctorId.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

/**
 * One news entry of the media centre lists and of a news detail, as NewsListRequest and
 * NewsDetailRequest read it. selected marks the first item of a loaded page (shown as a banner);
 * product is null for plain news.
 */
public final class NewsItem {
    public int id;
    public String title;
    public String digest;
    public String date;
    public String image;
    public String miniImg;
    public String newsType;
    public String source;
    public int favorNum;
    public boolean favor;
    public boolean needComment;
    public int commentNum;
    public int infoChannelId;
    public boolean selected;
    public NewsProduct product;
}
