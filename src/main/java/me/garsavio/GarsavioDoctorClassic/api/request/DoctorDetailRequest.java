/*
 * Loads one doctor's detail by string id and delegates JSON parsing to DoctorDetail.parseDetail,
 * returning its output in an ApiResult. It returns null instead when the body is not a JSON object
 * or parsing throws JSONException.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

public final class DoctorDetailRequest extends me.garsavio.GarsavioDoctorClassic.network.ApiRequest {
    private java.lang.String doctorId;

    public DoctorDetailRequest(java.lang.String doctorId, me.garsavio.GarsavioDoctorClassic.network.ResponseListener responseListener) {
        super(responseListener);
        this.doctorId = doctorId;
    }

    @Override
    public final me.garsavio.GarsavioDoctorClassic.network.HttpMethod getMethod() {
        return me.garsavio.GarsavioDoctorClassic.network.HttpMethod.Get;
    }

    @Override
    public final String getPath() {
        // The id is appended as given, without encoding, so it must already be a valid path
        // segment.
        return "/api/doctor/" + this.doctorId;
    }

    @Override
    protected final me.garsavio.GarsavioDoctorClassic.network.ApiResult parseBody(java.lang.String body) {
        me.garsavio.GarsavioDoctorClassic.network.ApiResult apiResult;
        try {
            apiResult = new me.garsavio.GarsavioDoctorClassic.network.ApiResult(me.garsavio.GarsavioDoctorClassic.d.DoctorDetail.parseDetail(new org.json.JSONObject(body)));
        } catch (org.json.JSONException e) {
            apiResult = null;
            e.printStackTrace();
        }
        return apiResult;
    }
}
