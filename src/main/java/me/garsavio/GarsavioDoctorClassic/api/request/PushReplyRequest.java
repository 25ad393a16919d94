/*
 * Polls for new replies to a user's problems since a given time with a GET request. The reply is
 * parsed into a PushReplyResult holding the server time and a list of ReplyRecord entries.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.HttpMethod;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.session.ReplyRecord;

public final class PushReplyRequest extends ApiRequest {
    private String username;

    private String lastTime;

    public PushReplyRequest(String username, String lastTime, ResponseListener listener) {
        super(listener);
        this.username = username;
        this.lastTime = lastTime;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.Get;
    }

    @Override
    protected ApiResult parseBody(String body) {
        PushReplyResult result = new PushReplyResult();
        try {
            JSONObject json = new JSONObject(body);

            // time and replies are required keys; getJSONArray throws when replies is missing.
            result.time = json.getString("time");
            JSONArray replies = json.getJSONArray("replies");
            if (replies != null) {
                for (int i = 0; i < replies.length(); i++) {
                    JSONObject item = replies.getJSONObject(i);
                    ReplyRecord reply = new ReplyRecord();
                    reply.postId = item.getInt("problem_id");
                    // content_id is stored in the commentCount field.
                    reply.commentCount = item.getInt("content_id");
                    result.replies.add(reply);
                }
            }

        } catch (JSONException e) {
            // Entries parsed before a JSONException stay in the result, which is still returned,
            // so the caller may get part of the list.
            e.printStackTrace();
        }
        return new ApiResult(result);
    }

    @Override
    public String getPath() {
        // Only lastTime is URL-encoded; username is inserted as given.
        return String.format("/api/alert/android_push/problem_reply/?username=%s&last_time=%s", username, URLEncoder.encode(lastTime));
    }
}
