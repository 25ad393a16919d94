/*
 * Loads one disease's details with a GET, passes the parsed JSON object to DiseaseDetail.fromJson
 * and wraps what it returns in an ApiResult.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import org.json.JSONException;
import org.json.JSONObject;

import me.garsavio.GarsavioDoctorClassic.navigation.DiseaseDetail;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.HttpMethod;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

public final class DiseaseDetailRequest extends ApiRequest {
    private String diseaseId;

    public DiseaseDetailRequest(String diseaseId, ResponseListener listener) {
        super(listener);
        this.diseaseId = diseaseId;
    }

    @Override
    public final HttpMethod getMethod() {
        return HttpMethod.Get;
    }

    @Override
    protected final ApiResult parseBody(String rawJson) {
        ApiResult apiResult;
        try {
            JSONObject json = new JSONObject(rawJson);
            // A JSONException thrown by either the JSONObject constructor or fromJson is caught
            // below.
            apiResult = new ApiResult(DiseaseDetail.fromJson(json));
        } catch (JSONException e) {
            // On failure the method returns null itself, not an ApiResult wrapping null.
            apiResult = null;
            e.printStackTrace();
        }
        return apiResult;
    }

    @Override
    public final String getPath() {
        return String.format("/api/disease_detail/%s/", diseaseId);
    }
}
