/*
 * Opens the news activity's comment input on click, passing null where the web view's comment
 * links pass an id taken from the URL.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.MediaCenter;

import android.view.View;

final class CommentClickListener implements View.OnClickListener {
    final MediaCenterNewsActivity activity;

    CommentClickListener(MediaCenterNewsActivity father) {
        this.activity = father;
    }

    @Override
    public final void onClick(View v) {
        this.activity.showCommentInput(null);
    }
}
