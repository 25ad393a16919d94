/*
 * Fetches counter values with a GET and fills a CounterSet from the reply. reply_num and
 * inquiry_num are required, info_channel_num and alert_news_num fall back to 0, and comment_num is
 * read only when present.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import org.json.JSONException;
import org.json.JSONObject;

import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.HttpMethod;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

public final class BadgeRequest extends ApiRequest {
    public BadgeRequest(ResponseListener listener) {
        super(listener);
    }

    @Override
    public final HttpMethod getMethod() {
        return HttpMethod.Get;
    }

    @Override
    protected final ApiResult parseBody(String rawJson) {
        CounterSet badgeSet = new CounterSet();

        try {
            JSONObject obj = new JSONObject(rawJson);
            // A missing or non-integer reply_num or inquiry_num throws, which discards the whole
            // set.
            badgeSet.replyNum = obj.getInt("reply_num");
            badgeSet.inquiryNum = obj.getInt("inquiry_num");
            if (obj.has("info_channel_num")) {
                badgeSet.infoChannelNum = obj.getInt("info_channel_num");
            } else {
                badgeSet.infoChannelNum = 0;
            }

            if (obj.has("alert_news_num")) {
                badgeSet.alertNewsNum = obj.getInt("alert_news_num");
            } else {
                badgeSet.alertNewsNum = 0;
            }
            // commentNum is only set when present, so otherwise it keeps whatever
            // value CounterSet starts with.
            if (obj.has("comment_num")) {
                badgeSet.commentNum = obj.getInt("comment_num");
            }
        } catch (JSONException e) {
            // On any parse error the ApiResult wraps null, so callers never see a partly filled
            // set.
            badgeSet = null;
        }
        return new ApiResult(badgeSet);
    }

    @Override
    public final String getPath() {
        return "/api/get_badge/";
    }
}
