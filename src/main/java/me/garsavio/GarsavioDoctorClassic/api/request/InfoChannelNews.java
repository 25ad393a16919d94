/*
 * Holds one channel's header together with the list of its short news items.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import java.util.ArrayList;

public final class InfoChannelNews {
    public InfoChannel3 channel;
    public ArrayList shortNews;
}
