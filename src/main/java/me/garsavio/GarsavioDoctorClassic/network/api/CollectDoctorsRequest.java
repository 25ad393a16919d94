/*
 * Posts the chosen doctor ids and the collect flag to the collect endpoint and keeps the raw
 * answer text as its result.
 */
package me.garsavio.GarsavioDoctorClassic.network.api;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import android.text.TextUtils;

import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.HttpMethod;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

/**
 * Adds the given doctors to the user's collected doctors (collect 1) or removes them (collect 0).
 */
public final class CollectDoctorsRequest extends ApiRequest {
    private ArrayList doctorIds;
    private int collect;

    public CollectDoctorsRequest(ArrayList doctorIds, int collect, ResponseListener listener) {
        super(listener);
        this.doctorIds = doctorIds;
        this.collect = collect;
    }

    @Override
    public void addParams(List params) {
        // Joins the ids with commas, so ids 12 and 34 become "12,34"; an empty list sends an empty
        // value.
        params.add(new BasicNameValuePair("doctor_ids", TextUtils.join(",", doctorIds)));
        // Sent without any check, so any int reaches the server as its decimal text.
        params.add(new BasicNameValuePair("collect", String.valueOf(collect)));
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.Post;
    }

    @Override
    protected ApiResult parseBody(String body) {
        // Nothing is parsed; ApiResult.getData returns the body as a String.
        return new ApiResult(body);
    }

    @Override
    public String getPath() {
        return "/api/my_doctors/collect/";
    }
}
