/*
 * One object is both the handler that starts a pull and the listener for that pull's answer, so it
 * runs the whole cycle. A pull records lastPullTime and then sends the stored time stamp. The
 * answer moves that stamp forward, updates the session's unread count and schedules the next pull.
 * The failure count lives on the service and is reset on every success.
 */
package me.garsavio.GarsavioDoctorClassic.Service;

import android.os.Handler;
import android.os.Message;

import me.garsavio.GarsavioDoctorClassic.api.request.PushReplyRequest;
import me.garsavio.GarsavioDoctorClassic.api.request.PushReplyResult;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.session.ReplyStore;
import me.garsavio.GarsavioDoctorClassic.session.SessionManager;

/**
 * The reply pull service's handler: message 49838139 asks the server for replies since the stored
 * time stamp. Replies that ReplyStore has not seen yet count as new: they raise the unread count and
 * give one notification. The service skips a start within 3 hours of the pull's lastPullTime, so
 * the next pull comes 3 hours and a minute later; a failed pull clears that time, and its retry
 * comes in 5 minutes after a first failure, else in an hour.
 */
final class ReplyPullHandler extends Handler implements ResponseListener {
    final NewReplyPullService service;

    ReplyPullHandler(NewReplyPullService service) {
        this.service = service;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 49838139) {
            // The time is taken when the request goes out, not when the answer arrives.
            NewReplyPullService.lastPullTime = System.currentTimeMillis();
            NewReplyPullService.getNewsFetcher(service).send(new PushReplyRequest(service.userName,
                    ReplyStore.getInstance(service).getTimeStamp(), this));
        }
    }

    @Override
    public final void onResult(ApiRequest request, ApiResult result) {
        NewReplyPullService.resetFailedReplyCount(service);
        PushReplyResult replies = (PushReplyResult) result.getData();
        ReplyStore store = ReplyStore.getInstance(service);
        int count = 0;
        for (int i = 0; i < replies.replies.size(); i++) {
            // Example: three replies, two of them unseen, give a count of 2. The unread count then
            // goes from 5 to 7 and one notification reports 2.
            if (store.recordReply(replies.replies.get(i).postId, replies.replies.get(i).commentCount)) {
                count++;
            }
        }
        // When the server sends no time, the old stamp stays, so the next pull asks from the same
        // point.
        if (replies.time != null) {
            store.setTimeStamp(replies.time);
        }
        if (count > 0) {
            SessionManager session = SessionManager.getInstance(service);
            session.setUnreadReplies(session.getUnreadReplies() + count);
            NewReplyPullService.notifyNewReplies(service, count);
        }
        // 3 × 3,600,000 + 60,000 = 10,860,000 ms.
        NewReplyPullService.scheduleNextPull(service, 3 * 3600000 + 60000);
    }

    @Override
    public final void onError(ApiRequest request, Exception error) {
        service.failedReplyCount++;
        NewReplyPullService.lastPullTime = 0;
        // The first failure retries in 300,000 ms; later ones wait 3,600,000 ms until a success
        // resets the count.
        NewReplyPullService.scheduleNextPull(service, service.failedReplyCount <= 1 ? 300000 : 3600000);
    }
}
