/*
 * Dialog button handler for IndexActivity that tells the UpdateManager instance for this activity
 * to cancel the update, whichever button fired it.
 */
package me.garsavio.GarsavioDoctorClassic.Activities;

import android.content.DialogInterface;

import me.garsavio.GarsavioDoctorClassic.update.UpdateManager;

final class IndexDialogCancelListener implements DialogInterface.OnClickListener {
    final IndexActivity activity;

    IndexDialogCancelListener(IndexActivity onIndexActivity) {
        activity = onIndexActivity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        UpdateManager.getInstance(this.activity).cancelUpdate();
    }
}
