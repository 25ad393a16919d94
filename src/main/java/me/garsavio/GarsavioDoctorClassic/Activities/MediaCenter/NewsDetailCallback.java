/*
 * Receives the article detail response and copies its fields onto the news activity. It then
 * redraws everything that depends on them: comment mode, favor and share counts, the favor icon,
 * the comment count and the ask-doctor button. Finally it records the article as read for the
 * response's date. Errors are ignored, so the activity keeps whatever values it already had.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.MediaCenter;

import android.widget.TextView;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.api.request.NewsDetailResponse;

final class NewsDetailCallback implements ResponseListener {
    final MediaCenterNewsActivity activity;

    NewsDetailCallback(MediaCenterNewsActivity father) {
        this.activity = father;
    }

    @Override
    public final void onError(ApiRequest req, Exception exception) {
    }

    @Override
    public final void onResult(ApiRequest req, ApiResult rs) {
        // The cast assumes the request placed a NewsDetailResponse in the result.
        NewsDetailResponse detail = (NewsDetailResponse) rs.getData();
        this.activity.digest = detail.digest;
        this.activity.title = detail.title;
        this.activity.shareNum = detail.shareNum;
        this.activity.imageUrl = detail.image;
        this.activity.favorNum = detail.favorNum;
        this.activity.favored = detail.favor;
        this.activity.doctorId = detail.doctorId;
        this.activity.commentNum = detail.commentNum;
        this.activity.needComment = detail.needComment;
        // This uses the needComment just copied, so the copies must come before these UI calls.
        this.activity.setCommentMode(this.activity.needComment);
        ((TextView) this.activity.findViewById(R.id.favor_num)).setText(this.activity.favorNum + "");
        ((TextView) this.activity.findViewById(R.id.share_num)).setText("分享 " + this.activity.shareNum);
        this.activity.setFavorIcon(!this.activity.favored);
        this.activity.refreshCommentCount();
        this.activity.updateAskDocButton();
        // The response date decides whether the read set is kept, extended or reset.
        NewsReadRecord.markRead(this.activity, this.activity.newsId, detail.date);
    }
}
