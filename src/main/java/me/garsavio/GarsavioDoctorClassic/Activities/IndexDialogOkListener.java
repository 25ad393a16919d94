/*
 * Dialog button handler for IndexActivity that starts the update download through this activity's
 * UpdateManager instance, the same action as the confirm listener.
 */
package me.garsavio.GarsavioDoctorClassic.Activities;

import android.content.DialogInterface;

import me.garsavio.GarsavioDoctorClassic.update.UpdateManager;

final class IndexDialogOkListener implements DialogInterface.OnClickListener {
    final IndexActivity activity;

    IndexDialogOkListener(IndexActivity onIndexActivity) {
        activity = onIndexActivity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        UpdateManager.getInstance(this.activity).startDownload();
    }
}
