/*
 * Starts recording on the first tap. It resets elapsedSeconds, sets recording under the shared
 * lock before starting the recorder, launches RecordTimerRunnable with a TimerHandler, and turns
 * the same button into the finish button by swapping in FinishRecordListener.
 */
package me.garsavio.GarsavioDoctorClassic.dialogs;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.R;

final class StartRecordListener implements View.OnClickListener {
    final VoiceRecordDialog owner;

    StartRecordListener(final VoiceRecordDialog owner) {
        this.owner = owner;
    }

    public final void onClick(View view) {
        owner.elapsedSeconds = 0;
        synchronized (VoiceRecordDialog.lock) {
            owner.recording = true;
        }
        owner.recorder.start();
        owner.recording = true;
        long startTime = System.currentTimeMillis();
        // The handler is created here on the click thread, so the timer's messages are handled on
        // the main thread, where the views can be changed.
        TimerHandler timerHandler = new TimerHandler(owner);
        Thread timerThread = new Thread(new RecordTimerRunnable(owner,
                startTime, timerHandler));
        timerThread.start();
        owner.startButton.setText(R.string.record_finish);
        owner.startButton.setOnClickListener(new FinishRecordListener(this));
    }
}
