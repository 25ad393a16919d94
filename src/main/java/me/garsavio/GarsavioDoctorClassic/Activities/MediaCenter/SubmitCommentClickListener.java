/*
 * Posts the comment activity's typed text as an AddCommentRequest when submit is clicked, and
 * ignores blank text.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.MediaCenter;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.navigation.StringUtils;
import me.garsavio.GarsavioDoctorClassic.api.request.AddCommentRequest;

final class SubmitCommentClickListener implements View.OnClickListener {
    final MediaCenterNewsCommentActivity activity;

    SubmitCommentClickListener(MediaCenterNewsCommentActivity father) {
        this.activity = father;
    }

    @Override
    public final void onClick(View v) {
        String content = this.activity.replyEdit.getText().toString();
        if (!StringUtils.isBlank(content)) {
            int id;
            // Without a newsId, the target is extraId, which CommentWebViewClient sets from a
            // tapped comment link.
            if (this.activity.newsId == null) {
                id = this.activity.extraId;
            } else {
                id = this.activity.newsId;
            }
            // Dialog 902 is shown before sending; SubmitCommentCallback dismisses it on both
            // result and error.
            this.activity.showDialog(902);
            AddCommentRequest addRequest = new AddCommentRequest(id, content, this.activity.replyTarget, new SubmitCommentCallback(this, v, content, id));
            this.activity.getScheduler().send(addRequest);
        }
    }
}
