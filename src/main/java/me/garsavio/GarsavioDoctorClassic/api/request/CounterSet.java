/*
 * Groups five mutable int counters with no logic of their own.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

public final class CounterSet {
    public int replyNum;
    public int inquiryNum;
    public int infoChannelNum;
    public int alertNewsNum;
    public int commentNum;
}
