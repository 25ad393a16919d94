/*
 * Only public fields and no methods, so parsing code writes them directly, and any field left
 * unset keeps the Java default of 0, false or null.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

/**
 * The answer to content added to a problem: the content id, the server's text, the info channel
 * when one is named, and the exceed-limit notice when there is one.
 */
public final class AskResult {
    public int contentId;
    public String text;
    public int infoChannelId;
    public String infoChannelName;
    public String infoChannelType;
    public String infoChannelSubType;
    public boolean hasInfoChannel;
    public String exceedLimitString;
}
