/*
 * Cancel handler for IndexActivity's dialog 1.
 */
package me.garsavio.GarsavioDoctorClassic.Activities;

import android.content.DialogInterface;

/**
 * Cancelling the order progress dialog drops it, so the next order builds a fresh one.
 */
final class GenerateOrderCancelListener implements DialogInterface.OnCancelListener {
    final IndexActivity activity;

    GenerateOrderCancelListener(IndexActivity activity) {
        this.activity = activity;
    }

    public final void onCancel(DialogInterface dialog) {
        // removeDialog, unlike dismissDialog, throws away the cached instance that showDialog
        // would otherwise reuse for id 1.
        activity.removeDialog(1);
    }
}
