/*
 * Dialog button handler for IndexActivity2 that tells the UpdateManager instance for this activity
 * to cancel the update; the dialog and the button index are not used.
 */
package me.garsavio.GarsavioDoctorClassic.Activities;

import android.content.DialogInterface;

import me.garsavio.GarsavioDoctorClassic.update.UpdateManager;

final class IndexActivity2DialogCancelListener implements DialogInterface.OnClickListener {
    final IndexActivity2 activity;

    IndexActivity2DialogCancelListener(IndexActivity2 onIndexActivity2) {
        activity = onIndexActivity2;
    }

    public final void onClick(DialogInterface dialog, int which) {
        UpdateManager.getInstance(this.activity).cancelUpdate();
    }
}
