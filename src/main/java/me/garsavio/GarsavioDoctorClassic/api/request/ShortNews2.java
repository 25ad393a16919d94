/*
 * Holds one short news item, with its digest and an image taken from the item or its channel.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

public final class ShortNews2 {
    public String content;
    public String digest;
    public int id;
    public String infoChannelImage;
    public String rawContent;
}
