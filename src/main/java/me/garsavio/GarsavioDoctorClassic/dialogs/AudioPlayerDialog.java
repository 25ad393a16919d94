/*
 * Plays one audio file in a modal dialog and shows the elapsed seconds while it plays. The
 * constructor inflates the view. onCreate makes a fresh MediaPlayer, and onStart loads and
 * prepares the file. onPrepared starts playback and a background PlaybackProgressTask that posts
 * ticks to the shared progressHandler. That thread ends when the playing flag, guarded by the
 * static playerLock, is cleared by onStop or onCompletion; completion, the finish button and
 * errors all lead to dismiss, and the onStop it triggers releases the player.
 */
package me.garsavio.GarsavioDoctorClassic.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.session.ErrorReporter;

public final class AudioPlayerDialog extends Dialog implements MediaPlayer.OnCompletionListener,
MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {

    /**
     * The layout is set here rather than in onCreate, so the hint and button exist as soon as the
     * dialog is constructed.
     */
    public AudioPlayerDialog(Context context, String path) {
        super(context, R.style.cyDialogTheme);
        setContentView(R.layout.player_view);
        this.path = path;
        stateHint = (TextView) findViewById(R.id.state_hint);
        finishButton = (Button) findViewById(R.id.finish_play);
        finishButton.setOnClickListener(new FinishPlayClickListener(this));
    }

    public final void onCompletion(MediaPlayer mp) {
        synchronized (playerLock) {
            playing = false;
        }
        dismiss();
    }

    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        player = new MediaPlayer();
        playing = false;
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        player.setOnPreparedListener(this);
    }

    /**
     * Returning true marks the error as handled, so MediaPlayer does not also call onCompletion.
     */
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        dismiss();
        Toast.makeText(getOwnerActivity(), R.string.player_audio_fail, Toast.LENGTH_SHORT).show();
        ErrorReporter.getInstance(getContext());
        ErrorReporter.report(getContext(), "player audio fail");
        return true;
    }

    public final void onPrepared(MediaPlayer mp) {
        finishButton.setEnabled(true);
        playing = true;
        player.start();
        long startTime = System.currentTimeMillis();
        (new Thread(new PlaybackProgressTask(this, startTime))).start();
    }

    protected final void onStart() {
        stateHint.setText("00:00");
        // Kept disabled until preparation either succeeds or fails.
        finishButton.setEnabled(false);
        try {
            player.setDataSource(path);
            // Once preparation succeeds, the registered OnPreparedListener begins playback. On any
            // failure the hint shows an error and the button is re-enabled so the dialog can still
            // be closed.
            player.prepare();
        } catch (Exception e) {
            e.printStackTrace();
            stateHint.setText(R.string.record_play_fail);
            finishButton.setEnabled(true);
        }
    }

    protected final void onStop() {
        if (player != null) {
        	synchronized (AudioPlayerDialog.playerLock) {
        		if (playing) {
        			player.stop();
        		}
        		// lets the progress thread end
        		playing = false;
        	}
            // These run even when playback never started; the released player can't be reused,
            // which is why onCreate builds a new one.
            player.reset();
            player.release();
        }
    }

    private String path;
    private MediaPlayer player;
    boolean playing;
    TextView stateHint;
    private Button finishButton;
    static final Handler progressHandler = new PlaybackProgressHandler();
    /**
     * A zero-length array used only as a monitor; being static, it is shared by every instance.
     */
    static byte playerLock[] = new byte[0];
}
