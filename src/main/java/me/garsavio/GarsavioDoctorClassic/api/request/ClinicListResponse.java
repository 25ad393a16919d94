/*
 * Only public fields and no logic; the channel fields sit beside the hasChannel flag, and unset
 * fields keep the default of 0, false or null.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

/**
 * The created problem as ProblemCreateRequest2 reads it: its id, the echoed title and content, the
 * info channel when the server names one.
 */
public final class ClinicListResponse {
    public String problemId;
    public String text;
    public String title;
    public String content;
    public int channelId;
    public String channelName;
    public String channelType;
    public String channelSubType;
    public boolean hasChannel;
}
