/*
 * Cancel listener for the comment activity whose handler does nothing, so cancelling a dialog
 * leaves the activity running, unlike CommentCancelListener2.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.MediaCenter;

import android.content.DialogInterface;

final class CommentCancelIgnoreListener implements DialogInterface.OnCancelListener {
    final MediaCenterNewsCommentActivity activity;

    CommentCancelIgnoreListener(MediaCenterNewsCommentActivity father) {
        this.activity = father;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
    }
}
