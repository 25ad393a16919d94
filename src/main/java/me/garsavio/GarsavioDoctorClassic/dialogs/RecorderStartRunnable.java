/*
 * Runs on the thread started in onStart and hands the recorder setup to the owner activity's main
 * looper with a 500 ms delay, so the setup and its view updates run on the main thread.
 */
package me.garsavio.GarsavioDoctorClassic.dialogs;

import android.os.Handler;

final class RecorderStartRunnable implements Runnable {
    final VoiceRecordDialog owner;

    RecorderStartRunnable(final VoiceRecordDialog owner) {
        this.owner = owner;
    }

    public final void run() {
        Handler console = new Handler(owner.getOwnerActivity().getMainLooper());
        console.postDelayed(new RecorderPrepareRunnable(this), 500L);
    }
}
