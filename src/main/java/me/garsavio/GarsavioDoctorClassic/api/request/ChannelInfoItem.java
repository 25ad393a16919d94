/*
 * Only public fields; until they are filled, isSub, hasNew and recommend read false and
 * subscribeNum reads 0.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

/**
 * One info channel of the channel lists: its latest news title, whether this device subscribes to
 * it, and for the user's list whether it has news not yet seen and is recommended.
 */
public final class ChannelInfoItem {
    public int id;
    public String name;
    public String newsTitle;
    public String image;
    public boolean isSub;
    public String channelType;
    public int subscribeNum;
    public boolean hasNew;
    public boolean recommend;
}
