/*
 * Posts the news activity's typed text as a comment on its newsId, passing replyTarget and a
 * SubmitNewsCommentCallback that holds the clicked view and the text.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.MediaCenter;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.navigation.StringUtils;
import me.garsavio.GarsavioDoctorClassic.api.request.AddCommentRequest;

final class SubmitNewsCommentClickListener implements View.OnClickListener {
    final MediaCenterNewsActivity activity;

    SubmitNewsCommentClickListener(MediaCenterNewsActivity father) {
        this.activity = father;
    }

    @Override
    public final void onClick(View v) {
        String content = this.activity.replyEdit.getText().toString();
        // Blank input (empty or only spaces) does nothing, so no dialog and no request.
        if (!StringUtils.isBlank(content)) {
            // Dialog 902 is shown first; the callback dismisses it on both result and error, so it
            // closes even when posting fails.
            this.activity.showDialog(902);
            AddCommentRequest addRequest = new AddCommentRequest(this.activity.newsId, content, this.activity.replyTarget, new SubmitNewsCommentCallback(this, v, content));
            this.activity.getScheduler().send(addRequest);
        }
    }
}
