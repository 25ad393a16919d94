package me.garsavio.GarsavioDoctorClassic.dialogs;

import android.view.View;

/**
 * Finishing stops the timer loop first, then stops and releases the recorder, then reports the
 * path and seconds reached so far.
 */
final class FinishRecordListener implements View.OnClickListener {
    final StartRecordListener startListener;

    FinishRecordListener(final StartRecordListener startListener) {
        this.startListener = startListener;
    }

    public final void onClick(View view) {
        synchronized (VoiceRecordDialog.lock) {
            startListener.owner.recording = false;
        }
        startListener.owner.recorder.stop();
        startListener.owner.recorder.release();
        startListener.owner.callback.onRecordSaved(startListener.owner.outputPath,
                                                   startListener.owner.elapsedSeconds);
        startListener.owner.dismiss();
    }
}
