/*
 * When a dialog is cancelled, dismisses dialog 901 and then finishes the comment activity.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.MediaCenter;

import android.content.DialogInterface;

final class CommentCancelListener2 implements DialogInterface.OnCancelListener {
    final MediaCenterNewsCommentActivity activity;

    CommentCancelListener2(MediaCenterNewsCommentActivity father) {
        this.activity = father;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // dismissDialog throws IllegalArgumentException for an id that was never shown; catching
        // it lets finish run in every case.
        try {
            this.activity.dismissDialog(901);
        } catch (IllegalArgumentException e) {
        }
        this.activity.finish();
    }
}
