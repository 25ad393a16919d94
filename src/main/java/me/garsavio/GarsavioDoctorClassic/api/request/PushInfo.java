/*
 * Holds three push-notification switches read from the push info reply.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

public final class PushInfo {
    public boolean doctorPush;
    public boolean newsPush;
    public boolean shortNewsPush;
}
