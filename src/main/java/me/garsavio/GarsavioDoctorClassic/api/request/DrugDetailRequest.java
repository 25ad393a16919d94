/*
 * Looks up one drug by name with a GET and hands the reply object to DrugInfo.fromJson. It returns
 * the parsed value in an ApiResult, or null when the body is not a JSON object or fromJson throws
 * JSONException.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

/**
 * Fetches drug details by name. The name is encoded as a path segment.
 */
public final class DrugDetailRequest extends me.garsavio.GarsavioDoctorClassic.network.ApiRequest {
    private java.lang.String drugName;

    public DrugDetailRequest(java.lang.String drugName, me.garsavio.GarsavioDoctorClassic.network.ResponseListener responseListener) {
        super(responseListener);
        this.drugName = drugName;
    }

    @Override
    public final String getPath() {
        // Uri.encode escapes spaces and reserved characters, so "aspirin 100mg" becomes
        // "/api/drugdetail/aspirin%20100mg/".
        return String.format("/api/drugdetail/%s/", new Object[]{android.net.Uri.encode(this.drugName)});
    }

    @Override
    public final me.garsavio.GarsavioDoctorClassic.network.HttpMethod getMethod() {
        return me.garsavio.GarsavioDoctorClassic.network.HttpMethod.Get;
    }

    @Override
    protected final me.garsavio.GarsavioDoctorClassic.network.ApiResult parseBody(java.lang.String body) {
        me.garsavio.GarsavioDoctorClassic.network.ApiResult apiResult;
        try {
            apiResult = new me.garsavio.GarsavioDoctorClassic.network.ApiResult(me.garsavio.GarsavioDoctorClassic.navigation.DrugInfo.fromJson(new org.json.JSONObject(body)));
        } catch (org.json.JSONException e) {
            apiResult = null;
            e.printStackTrace();
        }
        return apiResult;
    }
}
