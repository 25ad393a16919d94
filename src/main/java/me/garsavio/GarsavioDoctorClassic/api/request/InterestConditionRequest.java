/*
 * Posts an interest condition with device, version and optional user details to a separate clinic
 * host, and hands back the raw response text. The base URL is replaced here: buildUrl starts from
 * this request's own host, adds getPath, then the common parameters. Cookies are switched off for
 * this request only.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import android.content.Context;

import java.util.List;

import me.garsavio.GarsavioDoctorClassic.BuildInfo;
import me.garsavio.GarsavioDoctorClassic.navigation.DeviceInfo;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.HttpMethod;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.clinic.ApiUrlHelper;
import me.garsavio.GarsavioDoctorClassic.session.SessionManager;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class InterestConditionRequest extends ApiRequest {

    private int condition;

    private int newDb;

    private Context context8;

    public InterestConditionRequest(Context context, int condition, int newDb, ResponseListener listener) {
        super(listener);

        this.context8 = context;
        this.condition = condition;
        this.newDb = newDb;
    }

    @Override
    public void addParams(List paramsList) {
        // The session is looked up when parameters are built, not when the request is created, so
        // the username reflects login state at send time.
        SessionManager session8 = SessionManager.getInstance(context8);

        paramsList.add(new BasicNameValuePair("platform", "android"));
        paramsList.add(new BasicNameValuePair("device", DeviceInfo.getInstance(context8).getDeviceId()));
        // The int is sent as its decimal text, so 3 becomes "3".
        paramsList.add(new BasicNameValuePair("condition", condition + ""));
        paramsList.add(new BasicNameValuePair("version", BuildInfo.getVersionString()));

        if (session8.isLoggedIn()) {
            paramsList.add(new BasicNameValuePair("username", session8.getUserName()));
        }

        // Only the exact value 1 adds new_db; 0 or any other number leaves it out.
        if (newDb == 1) {
            paramsList.add(new BasicNameValuePair("new_db", "1"));
        }
    }

    @Override
    public boolean usesCookies() {
        //Do not collects cookies for this request
        return false;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.Post;
    }

    @java.lang.Override
    protected String getBaseUrl() {
        return "http://clinic-service.example";
    }

    /*
     * The URL is built on this request's own host, followed by the path and the common parameters.
     */
    @Override
    protected String buildUrl(String pathUrl) {
        StringBuilder sb = new StringBuilder();

        sb.append("http://clinic-service.example");
        sb.append(pathUrl);

        appendCommonParams(sb);
        return sb.toString();
    }

    @Override
    public String getPath() {
        // The path already carries a query string with platform and the version parameter, and
        // buildUrl appends the common parameters after it.
        return String.format("/interest_condition/?platform=android" + ApiUrlHelper.getVersionParam());
    }

    @Override
    protected ApiResult parseBody(String body) {
        // No JSON parsing is done; the body is handed on unchanged as a String.
        String result = new String(body);
        return new ApiResult(result);
    }
}
