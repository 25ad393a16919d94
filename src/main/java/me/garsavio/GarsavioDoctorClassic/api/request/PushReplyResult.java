/*
 * Holds the server time and reply records returned by a push poll; replies starts as an empty
 * list.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClassic.session.ReplyRecord;

public final class PushReplyResult {
    public String time;
    public ArrayList<ReplyRecord> replies = new ArrayList<ReplyRecord>();
}
