/*
 * Dialog button handler for IndexActivity2 that starts the update download through the
 * UpdateManager instance for this activity; the dialog and the button index are ignored.
 */
package me.garsavio.GarsavioDoctorClassic.Activities;

import android.content.DialogInterface;

import me.garsavio.GarsavioDoctorClassic.update.UpdateManager;

final class IndexActivity2DialogOkListener implements DialogInterface.OnClickListener {
    final IndexActivity2 activity;

    IndexActivity2DialogOkListener(IndexActivity2 onIndexActivity2) {
        activity = onIndexActivity2;
    }

    public final void onClick(DialogInterface dialog, int which) {
        UpdateManager.getInstance(this.activity).startDownload();
    }
}
