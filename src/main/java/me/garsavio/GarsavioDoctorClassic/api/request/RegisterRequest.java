/*
 * Registers an account by posting a username and password. The response body is not parsed, and
 * parseBody returns null for every reply.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.HttpMethod;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

public final class RegisterRequest extends ApiRequest {
    private String username;
    private String password;

    public RegisterRequest(final String username, final String password,
                           final ResponseListener listener) {
        super(listener);
        this.username = username;
        this.password = password;
    }

    @Override
    public void addParams(final List paramsList) {
        paramsList.add(new BasicNameValuePair("username", this.username));
        // The same password fills both password1 and password2, so the confirmation pair the
        // endpoint receives always matches.
        paramsList.add(new BasicNameValuePair("password1", this.password));
        paramsList.add(new BasicNameValuePair("password2", this.password));
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.Post;
    }

    @Override
    public String getPath() {
        return "/api/accounts/register_ex/";
    }

    @Override
    protected ApiResult parseBody(final String body) {
        return null;
    }
}
