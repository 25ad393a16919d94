/*
 * Dialog button handler for IndexActivity that does the same as the cancel listener: it tells this
 * activity's UpdateManager instance to cancel the update.
 */
package me.garsavio.GarsavioDoctorClassic.Activities;

import android.content.DialogInterface;

import me.garsavio.GarsavioDoctorClassic.update.UpdateManager;

final class IndexDialogDismissListener implements DialogInterface.OnClickListener {
    final IndexActivity activity;

    IndexDialogDismissListener(IndexActivity onIndexActivity) {
        activity = onIndexActivity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        UpdateManager.getInstance(this.activity).cancelUpdate();
    }
}
