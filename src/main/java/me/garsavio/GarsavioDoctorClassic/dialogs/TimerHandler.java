/*
 * Receives the timer's elapsed seconds on the main thread, shows the time remaining out of 60 and
 * stores elapsedSeconds; for example, elapsed 12 shows 48. At 60 it clears recording, stops and
 * releases the recorder, reports the file and dismisses the dialog.
 */
package me.garsavio.GarsavioDoctorClassic.dialogs;

import android.os.Handler;
import android.os.Message;

final class TimerHandler extends Handler {
    final VoiceRecordDialog owner;

    TimerHandler(final VoiceRecordDialog owner) {
        super();
        this.owner = owner;
    }

    public final void handleMessage(Message msg) {
        // Only messages with what = 1, as sent by RecordTimerRunnable, are handled.
        if (msg.what != 1) {
            return;
        }

        Integer elapsed = (Integer) msg.obj;
        int remaining = 60 - elapsed.intValue();
        owner.stateHint.setText(String.format("正在录音 - %d秒", remaining));
        owner.elapsedSeconds = elapsed.intValue();
        if (elapsed.intValue() < 60) {
            return;
        }

        synchronized (VoiceRecordDialog.lock) {
            owner.recording = false;
        }

        owner.recorder.stop();
        owner.recorder.release();
        owner.callback.onRecordSaved(owner.outputPath,
                                     owner.elapsedSeconds);
        owner.dismiss();
    }
}
