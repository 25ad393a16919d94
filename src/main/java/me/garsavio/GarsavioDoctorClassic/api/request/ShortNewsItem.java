/*
 * One entry from ShortNewsListRequest; every field is optional in the reply.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

public final class ShortNewsItem {
    public int id;
    public String content;
    public String rawContent;
    public int infoChannelId;
    public String image;
}
