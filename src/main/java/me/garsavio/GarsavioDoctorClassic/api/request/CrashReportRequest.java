/*
 * Posts a crash description as the single crash_info form field to /api/crash_report/, with no
 * listener and no parsed reply.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import java.util.List;

import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.HttpMethod;

import org.apache.http.message.BasicNameValuePair;

public final class CrashReportRequest extends ApiRequest {
    private String crashInfo;

    public CrashReportRequest(final String info) {
        // No listener is registered, and parseBody returns null, so the reply yields no result
        // object for anyone.
        super((me.garsavio.GarsavioDoctorClassic.network.ResponseListener) null);
        this.crashInfo = info;
    }

    @Override
    public final void addParams(final List params) {
        params.add(new BasicNameValuePair("crash_info", this.crashInfo));
    }

    @Override
    public final HttpMethod getMethod() {
        return HttpMethod.Post;
    }

    @Override
    protected final ApiResult parseBody(final String s) {
        return null;
    }

    @Override
    public final String getPath() {
        return "/api/crash_report/";
    }
}
