/*
 * Feedback request that passes score, content, contact, origin code and listener to its base
 * unchanged, and also keeps the click listener that created it.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.About;

import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.api.request.FeedbackRequest;

final class SubmitFeedbackRequest extends FeedbackRequest {
    final SubmitClickListener owner;

    SubmitFeedbackRequest(SubmitClickListener owner, int satisfaction, String content, String contact, int from, ResponseListener listener) {
        super(satisfaction, content, contact, from, listener);
        this.owner = owner;
    }
}
