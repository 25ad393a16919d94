/*
 * Posts a news id with a Weibo token and user id. No listener is passed to the base class, and the
 * reply is not parsed.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.HttpMethod;

public final class SinaNewsRegisterRequest extends ApiRequest {

    private String sinaToken;

    private String sinaUserId;

    private int newsId;

    public SinaNewsRegisterRequest(int newsId, String sinaToken, String sinaUserId) {
        super(null);

        this.newsId = newsId;
        this.sinaToken = sinaToken;
        this.sinaUserId = sinaUserId;
    }

    @Override
    public void addParams(List paramsList) {
        // newsId is sent as its decimal text.
        paramsList.add(new BasicNameValuePair("news_id", newsId + ""));
        paramsList.add(new BasicNameValuePair("sina_token", sinaToken));
        // The user id gets an @sina@ prefix, so user 12345 is sent as @sina@12345.
        paramsList.add(new BasicNameValuePair("user_id", "@sina@" + sinaUserId));

    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.Post;
    }

    @java.lang.Override
    public String getPath() {
        return "/api/news/reg_weibo_info/";
    }

    @java.lang.Override
    protected ApiResult parseBody(String body) {
        return null;
    }
}
