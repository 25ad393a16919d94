package me.garsavio.GarsavioDoctorClassic.api.request;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.HttpMethod;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

/**
 * Posts a question to a clinic for free, with its already built content, when paying for it
 * failed; quickPass asks for a fast answer.
 */
public final class PostProblemRequest extends ApiRequest {
    private String title;
    private int clinicNo;
    private boolean quickPass;
    private String content;
    private String docType;

    public PostProblemRequest(String title, int clinicNo, boolean quickPass, String content, String docType,
            ResponseListener listener) {
        super(listener);
        this.title = title;
        this.clinicNo = clinicNo;
        this.quickPass = quickPass;
        this.content = content;
        this.docType = docType;
    }

    @Override
    public void addParams(List params) {
        params.add(new BasicNameValuePair("title", title));
        params.add(new BasicNameValuePair("content", content));
        params.add(new BasicNameValuePair("clinic_no", String.valueOf(clinicNo)));
        params.add(new BasicNameValuePair("doc_type", docType));
        if (quickPass) {
            params.add(new BasicNameValuePair("quick_pass", "1"));
        }
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.Post;
    }

    @Override
    protected ApiResult parseBody(String body) {
        return new ApiResult(body);
    }

    @Override
    public String getPath() {
        return "/api/problem/creation/";
    }
}
