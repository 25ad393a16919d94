/*
 * Plain public-field holder with no logic; hasInfoChannel is the flag that says whether the three
 * infoChannel fields were given a channel.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

/**
 * What ProblemCreateRequest gets back: the new problem's id and the server's text, the title and
 * content that were sent, and the info channel when the server names one.
 */
public final class ProblemCreateResult {
    public String problemId;
    public String text;
    public String title;
    public String content;
    public boolean hasInfoChannel;
    public int infoChannelId;
    public String infoChannelName;
    public String infoChannelType;
}
