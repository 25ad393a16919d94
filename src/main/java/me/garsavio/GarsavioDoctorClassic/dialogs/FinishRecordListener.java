/*
 * Finishes a recording on the second tap of the start button. It clears recording under the shared
 * lock so the timer thread stops posting, stops the recorder and releases it in every case, then
 * reports the file and elapsed seconds and dismisses the dialog. If stop throws, onRecordFailed is
 * called and the dialog stays open.
 */
package me.garsavio.GarsavioDoctorClassic.dialogs;

import android.view.View;

final class FinishRecordListener implements View.OnClickListener {
    final StartRecordListener startListener;

    FinishRecordListener(final StartRecordListener startListener) {
        this.startListener = startListener;
    }

    public final void onClick(View view) {
        synchronized (VoiceRecordDialog.lock) {
            startListener.owner.recording = false;
        }
        try {
            startListener.owner.recorder.stop();
        } catch (RuntimeException e) {
            // stop fails when no data has been captured yet; the file then holds no recording
            startListener.owner.callback.onRecordFailed();
            return;
        } finally {
            startListener.owner.recorder.release();
        }
        startListener.owner.callback.onRecordSaved(startListener.owner.outputPath,
                                                   startListener.owner.elapsedSeconds);
        startListener.owner.dismiss();
    }
}
