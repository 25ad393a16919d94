/*
 * Posts a comment for one news item and reads back a single success flag. The news id goes in the
 * path, while content, device id, platform and the optional reply target go in the form body.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import me.garsavio.GarsavioDoctorClassic.navigation.DeviceInfo;
import me.garsavio.GarsavioDoctorClassic.navigation.StringUtils;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.HttpMethod;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

/**
 * Posts a comment on a news item; a non-blank commentId makes it a reply to that comment.
 */
public final class AddCommentRequest extends ApiRequest {
    private String content;
    private int newsId;
    private String commentId;

    public AddCommentRequest(int newsId,
                             String content,
                             String commentId,
                             ResponseListener listener) {
        super(listener);
        this.newsId = newsId;
        this.content = content;
        this.commentId = commentId;
    }

    @Override
    public final void addParams(List params) {
        // The device id comes from the DeviceInfo instance obtained with the inherited context
        // field.
        String deviceId = DeviceInfo.getInstance(context).getDeviceId();
        params.add(new BasicNameValuePair("device_id", deviceId));
        params.add(new BasicNameValuePair("content", content));
        params.add(new BasicNameValuePair("platform", "android"));
        // A null or blank commentId sends no comment_id, so the post is a top-level comment.
        if (!StringUtils.isBlank(commentId)) {
            params.add(new BasicNameValuePair("comment_id", commentId));
        }
    }

    @Override
    public final HttpMethod getMethod() {
        return HttpMethod.Post;
    }

    @Override
    protected final ApiResult parseBody(String rawJson) {
        try {

            JSONObject jsonObject = new JSONObject(rawJson);
            // getBoolean throws when is_success is missing or not a boolean, which lands in the
            // catch below.
            boolean result = jsonObject.getBoolean("is_success");
            return new ApiResult(result);

        } catch (JSONException e) {
            e.printStackTrace();
            // On a parse failure this returns null itself, not an ApiResult wrapping null.
            return null;
        }
    }

    @Override
    public final String getPath() {
        // %d formats the int id, e.g. 42 gives /api/news/42/add_comment/.
        return String.format("/api/news/%d/add_comment/", newsId);
    }
}
