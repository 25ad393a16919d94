/*
 * Dismisses the AudioPlayerDialog; dismissing runs its onStop, which stops and releases the
 * player.
 */
package me.garsavio.GarsavioDoctorClassic.dialogs;

import android.view.View;

final class FinishPlayClickListener implements View.OnClickListener {
    FinishPlayClickListener(AudioPlayerDialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(View v) {
        dialog.dismiss();
    }

    final AudioPlayerDialog dialog;
}
