/*
 * Opens the comment activity's input on click, passing null where the web view's comment links
 * pass an id taken from the URL.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.MediaCenter;

import android.view.View;

final class CommentBoxClickListener implements View.OnClickListener {
    final MediaCenterNewsCommentActivity activity;

    CommentBoxClickListener(MediaCenterNewsCommentActivity father) {
        this.activity = father;
    }

    @Override
    public final void onClick(View v) {
        this.activity.showCommentInput(null);
    }
}
