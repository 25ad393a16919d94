/*
 * Plain public-field holder with no logic; before it is filled, strings are null, id and
 * subscribeNum are 0 and subscribed is false.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

/**
 * The channel block of a short news list as InfoChannelNewsRequest reads it; image is "" when the
 * answer has none, subscribeNum 0.
 */
public final class InfoChannel3 {
    public int id;
    public String name;
    public String type;
    public String subType;
    public String digest;
    public String image;
    public boolean subscribed;
    public int subscribeNum;
}
