/*
 * Carries an invite code and three counters read from the invitation reply.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

public final class Invitation {
    public String inviteCode;
    public int inviteNum;
    public int inquiryNum;
    public int problemNum;
}
