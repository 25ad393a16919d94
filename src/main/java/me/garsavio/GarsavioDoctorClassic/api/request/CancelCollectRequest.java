/*
 * Cancels a collected problem by POSTing cancel=1 to that problem's collect endpoint. The id is
 * put into the path with %s, so the string is inserted as is.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.HttpMethod;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

public final class CancelCollectRequest extends ApiRequest {
    private String problemId;

    public CancelCollectRequest(String problemId, ResponseListener listener) {
        super(listener);
        this.problemId = problemId;
    }


    @Override
    public final void addParams(List params) {
        // The fixed flag cancel=1 is the only parameter sent.
        params.add(new BasicNameValuePair("cancel", "1"));
    }

    @Override
    public final HttpMethod getMethod() {
        return HttpMethod.Post;
    }

    @Override
    protected final ApiResult parseBody(String rawJson) {
        // No body is parsed; the method returns null instead of an ApiResult.
        return null;
    }

    @Override
    public final String getPath() {
        return String.format("/api/problem/%s/collect/", problemId);
    }
}
