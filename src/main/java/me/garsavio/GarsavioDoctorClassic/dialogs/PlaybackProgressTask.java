package me.garsavio.GarsavioDoctorClassic.dialogs;

import android.os.Message;

/**
 * Background loop that reports AudioPlayerDialog's playback time until its playing flag is
 * cleared.
 */
final class PlaybackProgressTask implements Runnable {
    final AudioPlayerDialog dialog;
    final long startTime;

    PlaybackProgressTask(AudioPlayerDialog dialog, long startTime) {
        this.dialog = dialog;
        this.startTime = startTime;
    }

    public final void run() {
        while (true) {
            // The flag is read under the same shared lock that onStop and onCompletion hold when
            // they clear it.
            synchronized (AudioPlayerDialog.playerLock) {
                if (!dialog.playing)
                    return;
            }
            long currentTime = System.currentTimeMillis();
            // Whole seconds since the start, truncated: 2750 ms gives 2.
            int time = (int) ((currentTime - startTime) / 1000L);
            Message msg = new Message();
            msg.what = 1;
            msg.arg1 = time;
            msg.obj = dialog.stateHint;
            AudioPlayerDialog.progressHandler.sendMessage(msg);
            try {
                // Ticks every 50 ms, so each second value is sent about twenty times. An interrupt
                // is only logged, and the loop carries on.
                Thread.sleep(50L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
