/*
 * A dialog that records up to 60 seconds of microphone audio to a temporary file and reports it
 * through RecordCallback. onStart disables both buttons and starts the setup in the background.
 * Once the recorder is prepared, the start button begins the recording and then finishes it, while
 * a timer thread updates the hint and ends the recording at 60 seconds. Cancel and back stop and
 * release the recorder without calling the callback.
 */
package me.garsavio.GarsavioDoctorClassic.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClassic.R;

public final class VoiceRecordDialog extends Dialog {

    /**
     * A static monitor used around changes to recording so that the timer thread sees them.
     */
    static byte[] lock = new byte[0];
    RecordCallback callback;
    Button cancelButton;
    int elapsedSeconds = 0;
    String outputPath;
    boolean recording = false;
    MediaRecorder recorder;
    /**
     * True from onStart until the recorder is prepared; while it is set, the back button is
     * ignored.
     */
    boolean starting = false;
    Button startButton;
    ProgressBar progressBar;
    TextView stateHint;

    public VoiceRecordDialog(Context context, RecordCallback callback) {
        super(context, R.style.cyDialogTheme);
        this.callback = callback;
    }

    /**
     * The recorder is stopped only if it was recording, since MediaRecorder.stop throws on a
     * recorder that was prepared but never started; release always follows.
     */
    final void stopRecording() {
        boolean wasRecording = false;
        synchronized (lock) {
            if (recording) {
                recording = false;
                wasRecording = true;
            }
        }

        this.dismiss();
        if (wasRecording) {
            recorder.stop();
        }
        recorder.release();
    }

    public final void onBackPressed() {
        if (!starting) {
            this.stopRecording();
            super.onBackPressed();
        }
    }

    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.record_view);
        this.cancelButton = (Button) this.findViewById(R.id.cancel_record);
        this.startButton = (Button) this.findViewById(R.id.start_record);
        this.stateHint = (TextView) this.findViewById(R.id.state_hint);
        this.progressBar = (ProgressBar) this.findViewById(R.id.loading_progress);
    }

    /**
     * Runs each time the dialog is shown, resetting the buttons and starting a fresh recorder
     * setup on a new thread.
     */
    protected final void onStart() {
        this.progressBar.setVisibility(View.VISIBLE);
        this.cancelButton.setEnabled(false);
        this.cancelButton.setOnClickListener(new CancelRecordListener(this));
        this.stateHint.setText(R.string.record_init);
        this.startButton.setText(R.string.record_start);
        this.startButton.setEnabled(false);
        this.startButton.setOnClickListener(new StartRecordListener(this));
        starting = true;
        Thread initThread = new Thread(new RecorderStartRunnable(this));
        initThread.start();
    }

    protected final void onStop() {
    }

}
