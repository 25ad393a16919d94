/*
 * Receives elapsed-second ticks from PlaybackProgressTask and writes them into the TextView
 * carried in each message.
 */
package me.garsavio.GarsavioDoctorClassic.dialogs;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

final class PlaybackProgressHandler extends Handler {
    public final void handleMessage(Message msg) {
        // Only messages with what set to 1 are handled. arg1 holds the seconds and obj the target
        // view; a null view is skipped.
        if (msg.what == 1) {
            Integer currentTime = msg.arg1;
            if (msg.obj != null)
                ((TextView) msg.obj).setText(String
                        .format("\u6B63\u5728\u64AD\u653E - %d\u79D2",
                                currentTime.intValue()));
        }
    }
}
