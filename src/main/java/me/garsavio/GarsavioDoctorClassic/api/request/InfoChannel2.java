/*
 * Plain public-field holder with no logic; a new instance has id 0, false flags, and null strings
 * and shortNews.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

/**
 * 课堂
 * 健康资讯
 *
 */
public final class InfoChannel2 {
    /**
     * Shared by course entries; shortNews is set only by the course list parser.
     */
    public int id;
    public String name;
    public String image;
    public String subType;
    public boolean newOnline;
    public boolean subscribed;
    public ShortNews shortNews;
}
