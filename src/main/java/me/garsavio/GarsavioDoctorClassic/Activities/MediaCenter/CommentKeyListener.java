/*
 * Watches key events on a view of the comment activity and, when the back key is released, folds
 * the reply box back into the reply button.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.MediaCenter;

import android.view.KeyEvent;
import android.view.View;

final class CommentKeyListener implements View.OnKeyListener {
    final MediaCenterNewsCommentActivity activity;

    CommentKeyListener(MediaCenterNewsCommentActivity father) {
        this.activity = father;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent keyEvent) {
        if (keyEvent.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            this.activity.replyEdit.setVisibility(View.GONE);
            this.activity.replyButton.setVisibility(View.VISIBLE);
            // With no newsId, the favor bar is hidden as well.
            if (this.activity.newsId == null) {
                this.activity.favorBarLayout.setVisibility(View.GONE);
            }
        }
        // Returning false leaves the event unconsumed, so back still reaches the default handling.
        return false;
    }
}
