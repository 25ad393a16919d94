/*
 * Sets up the MediaRecorder on the main looper, where RecorderStartRunnable posts it, then unlocks
 * the dialog's buttons. It waits another 500 ms, creates a temp audio file, configures the
 * recorder in the order MediaRecorder requires (source, format, encoder, output file, prepare) and
 * keeps the file path in outputPath. On any exception onRecordFailed is called, and the buttons
 * stay disabled with the progress bar showing.
 */
package me.garsavio.GarsavioDoctorClassic.dialogs;

import android.media.MediaRecorder;
import android.view.View;

import java.io.File;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.navigation.FileStorage;

final class RecorderPrepareRunnable implements Runnable {
    final RecorderStartRunnable starter;

    RecorderPrepareRunnable(final RecorderStartRunnable starter) {
        this.starter = starter;
    }

    public final void run() {
        try {
            // This sleep blocks the main thread for 500 ms on top of the posting delay.
            Thread.sleep(500L);
            File audioFile = FileStorage.createAudioTempFile();
            starter.owner.recorder = new MediaRecorder();
            // Microphone.
            starter.owner.recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            starter.owner.recorder
                                       .setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            starter.owner.recorder
                                       .setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
            starter.owner.outputPath = audioFile.getAbsolutePath();
            starter.owner.recorder.setOutputFile(starter.owner.outputPath);
            starter.owner.recorder.prepare();
            // Clearing starting lets the back button close the dialog again.
            starter.owner.starting = false;
            starter.owner.startButton.setEnabled(true);
            starter.owner.cancelButton.setEnabled(true);
            starter.owner.stateHint.setText(R.string.record_view_initialized);
            starter.owner.progressBar.setVisibility(View.GONE);
        } catch (Exception ex) {
            ex.printStackTrace();
            starter.owner.callback.onRecordFailed();
        }
    }
}
