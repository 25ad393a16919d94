/*
 * Builds, sends and reads one HTTP call for a subclass that supplies the path, the verb, the form
 * fields and the body parser. DiseaseRequestQueue calls execute on a worker thread. execute stores
 * the context, builds the URL, picks the request type, sends the SessionManager cookie and stores
 * any new one from the answer, then hands a 200 body to parseBody. Any other status, and any I/O
 * or parsing failure, leaves execute as an exception, which the queue passes to onError.
 */
package me.garsavio.GarsavioDoctorClassic.network;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.GarsavioDoctorClassic.session.SessionManager;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.util.EntityUtils;

/**
 * One call to the API server: the URL is the base URL, the path and the common parameters; a POST
 * carries the params that addParams gives; the body is parsed by parseBody.
 */
public abstract class ApiRequest {
    /**
     * May be null; the queue then drops the outcome without calling anyone.
     */
    private final ResponseListener listener;
    /**
     * Null until execute sets it, so buildUrl and appendCommonParams only work once execute has
     * started.
     */
    protected Context context;

    protected ApiRequest(ResponseListener listener) {
        this.listener = listener;
    }

    public final ResponseListener getListener() {
        return listener;
    }

    public abstract String getPath();

    public abstract HttpMethod getMethod();

    protected abstract ApiResult parseBody(String body);

    /**
     * Called only for POST; the name-value pairs added here become the URL-encoded form body. The
     * default sends an empty form.
     */
    public void addParams(List params) {
    }

    /**
     * Return false to neither send the stored cookie nor take a new one from the answer.
     */
    public boolean usesCookies() {
        return true;
    }

    protected String getBaseUrl() {
        return ApiConfig.getApiBaseUrl();
    }

    protected String buildUrl(String pathUrl) {
        StringBuilder sb = new StringBuilder(getBaseUrl());
        sb.append(pathUrl);
        appendCommonParams(sb);
        return sb.toString();
    }

    protected void appendCommonParams(StringBuilder sb) {
        // Adds '?' unless the URL already has a query, so a path like "/a/?x=1" gets '&' before
        // the common parameters instead.
        sb.append(sb.indexOf("?") < 0 ? '?' : '&');
        sb.append(ApiConfig.getRequestParams(context));
    }

    /**
     * Sends the request and parses the answer; runs off the main thread.
     */
    final ApiResult execute(Context context) throws Exception {
        this.context = context;
        String url = buildUrl(getPath());
        HttpUriRequest request;
        if (getMethod() == HttpMethod.Post) {
            HttpPost post = new HttpPost(url);
            List params = new ArrayList();
            addParams(params);
            post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
            request = post;
        } else if (getMethod() == HttpMethod.Delete) {
            request = new HttpDelete(url);
        } else {
            request = new HttpGet(url);
        }
        SessionManager session = SessionManager.getInstance(context);
        // An empty stored cookie means no Cookie header is sent.
        if (usesCookies() && !TextUtils.isEmpty(session.getCookie())) {
            request.setHeader("Cookie", session.getCookie());
        }
        HttpClient client = HttpHelper.createHttpClient(false);
        try {
            HttpResponse response = HttpHelper.executeRequest(client, request);
            int status = response.getStatusLine().getStatusCode();
            String body = response.getEntity() == null ? "" : EntityUtils.toString(response.getEntity(), "UTF-8");
            // Only 200 counts as success; any other code, other 2xx codes included, throws here
            // and skips the cookie update below.
            if (status != 200) {
                throw new HttpStatusException(status);
            }
            Header cookie = response.getFirstHeader("Set-Cookie");
            if (usesCookies() && cookie != null) {
                // Keeps only the name=value part, so "sid=abc; Path=/" is stored as "sid=abc";
                // only the first Set-Cookie header is read.
                session.setCookie(cookie.getValue().split(";")[0]);
            }
            return parseBody(body);
        } finally {
            // Each call makes its own client, so its connections are shut down here on success and
            // on every exception.
            client.getConnectionManager().shutdown();
        }
    }
}
