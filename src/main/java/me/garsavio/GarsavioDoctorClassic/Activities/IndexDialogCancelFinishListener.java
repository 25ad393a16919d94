/*
 * Cancel listener that finishes IndexActivity whenever the dialog it is attached to is cancelled,
 * for example with the back key.
 */
package me.garsavio.GarsavioDoctorClassic.Activities;

import android.content.DialogInterface;

final class IndexDialogCancelFinishListener implements DialogInterface.OnCancelListener {
    final IndexActivity activity;

    IndexDialogCancelFinishListener(IndexActivity onIndexActivity) {
        activity = onIndexActivity;
    }

    public final void onCancel(DialogInterface dialog) {
        this.activity.finish();
    }
}
