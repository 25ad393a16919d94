/*
 * Starts password recovery by POSTing the given username to the account forget endpoint. parseBody
 * returns null, so no value is read from the reply.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.HttpMethod;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

public final class ForgetPasswordRequest extends ApiRequest {
    private String username;

    public ForgetPasswordRequest(String username, ResponseListener listener) {
        super(listener);
        this.username = username;
    }

    @Override
    public final void addParams(List params) {
        // The username is sent exactly as given, with no trimming or checks.
        params.add(new BasicNameValuePair("username", username));
    }

    @Override
    public final HttpMethod getMethod() {
        return HttpMethod.Post;
    }

    @Override
    protected final ApiResult parseBody(String rawJson) {
        return null;
    }

    @Override
    public final String getPath() {
        return "/api/accounts/forget/";
    }
}
