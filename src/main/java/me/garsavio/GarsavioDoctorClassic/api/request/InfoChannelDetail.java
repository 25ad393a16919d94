/*
 * Plain public-field holder with no logic, filled once for each detail request. It keeps channelId
 * and infoChannelId as two separate fields, so code must pick the one it means. The three date
 * fields are plain strings, not parsed dates, and the flags start false until they are set.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

/**
 * One info channel's detail as InfoChannelDetailRequest reads it: the channel page (name, intro,
 * images, share text), whether this device subscribes to it, the course channel block with the
 * dates a quota channel needs, and its latest short news (null when there is none). url,
 * sinaRegistered and sinaNewsId are not in the answer and keep their defaults.
 */
public final class InfoChannelDetail {
    public int channelId;
    public String name;
    public String intro;
    public String image;
    public String shareIntro;
    public String shareImage;
    public boolean isSub;
    public boolean isPush;
    public int infoChannelId;
    public String infoChannelName;
    public String infoChannelDigest;
    public String infoChannelType;
    public String infoChannelSubType;
    public String infoChannelImage;
    public String largeImage;
    public String childBirthDate;
    public String mensesDate;
    public String confinementDate;
    public boolean isQuota;
    public ShortNews shortNews;
    public String url;
    public boolean sinaRegistered;
    public int sinaNewsId;
}
