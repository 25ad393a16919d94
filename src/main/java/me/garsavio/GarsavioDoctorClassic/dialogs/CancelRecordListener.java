/*
 * Stops any recording in progress, releases the recorder and dismisses the VoiceRecordDialog,
 * without calling its callback.
 */
package me.garsavio.GarsavioDoctorClassic.dialogs;

import android.view.View;

final class CancelRecordListener implements View.OnClickListener {
    final VoiceRecordDialog owner;

    CancelRecordListener(final VoiceRecordDialog owner) {
        this.owner = owner;
    }

    public final void onClick(View view) {
        owner.stopRecording();
    }
}
