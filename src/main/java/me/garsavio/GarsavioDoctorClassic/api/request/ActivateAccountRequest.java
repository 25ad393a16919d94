/*
 * Builds the POST that activates an account: the username and activation number go out as form
 * pairs, and the response body is never turned into a result.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import java.util.List;

import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.HttpMethod;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

import org.apache.http.message.BasicNameValuePair;

public final class ActivateAccountRequest extends ApiRequest {
    private String activationNum;
    private String username;

    /**
     * Both values are stored as given and are read only later, when addParams fills the parameter
     * list.
     */
    public ActivateAccountRequest(String username, String activationNum, ResponseListener responseListener) {
        super(responseListener);
        this.username = username;
        this.activationNum = activationNum;
    }

    @Override
    public final void addParams(List list) {
        // Each call appends two pairs to the list the caller supplies, username first and then
        // activation_num.
        list.add(new BasicNameValuePair("username", this.username));
        list.add(new BasicNameValuePair("activation_num", this.activationNum));
    }

    @Override
    public final HttpMethod getMethod() {
        return HttpMethod.Post;
    }

    @Override
    protected final ApiResult parseBody(String body) {
        // Returns null rather than an ApiResult, whatever the body holds.
        return null;
    }

    @Override
    public final String getPath() {
        return "/api/accounts/activate/";
    }
}
