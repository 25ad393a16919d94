/*
 * Runs on its own thread during a recording, posting the whole seconds since startTime to the
 * handler as message what = 1 about every 50 ms. It ends when recording is cleared under the
 * shared lock, or right after posting a value of 60 or more.
 */
package me.garsavio.GarsavioDoctorClassic.dialogs;

import android.os.Handler;
import android.os.Message;

final class RecordTimerRunnable implements Runnable {

    Handler handler;
    long startTime;
    VoiceRecordDialog owner;

    RecordTimerRunnable(final VoiceRecordDialog owner, long startTime, Handler handler) {
        this.owner = owner;
        this.startTime = startTime;
        this.handler = handler;
    }

    public final void run() {
        long now;
        while (true) {
            synchronized (VoiceRecordDialog.lock) {
                if (!owner.recording) {
                    return;
                }
            }

            now = System.currentTimeMillis();
            // Integer division truncates, so 59,999 ms posts 59 and 60,000 ms posts 60, the last
            // value sent.
            Integer elapsed = new Integer((int) ((now - startTime) / 1000L));
            Message msg = new Message();
            msg.what = 1;
            msg.obj = elapsed;
            this.handler.sendMessage(msg);
            if (elapsed.intValue() >= 60) {
                return;
            }

            try {
                Thread.sleep(50L);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }

    }
}
