/*
 * Dialog button handler for IndexActivity that starts the update download through this activity's
 * UpdateManager instance; the dialog and the button index are ignored.
 */
package me.garsavio.GarsavioDoctorClassic.Activities;

import android.content.DialogInterface;

import me.garsavio.GarsavioDoctorClassic.update.UpdateManager;

final class IndexDialogConfirmListener implements DialogInterface.OnClickListener {
    final IndexActivity activity;

    IndexDialogConfirmListener(IndexActivity onIndexActivity) {
        activity = onIndexActivity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        UpdateManager.getInstance(this.activity).startDownload();
    }
}
