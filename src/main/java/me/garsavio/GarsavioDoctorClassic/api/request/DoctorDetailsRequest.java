/*
 * Loads a list of doctor briefs for an id from "/api/doctor/d/" and converts each array element
 * with DoctorBrief.fromJson. Elements for which fromJson returns null are dropped, so the list may
 * be shorter than the array. A JSONException makes parseBody return null rather than a partial
 * list.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

public final class DoctorDetailsRequest extends me.garsavio.GarsavioDoctorClassic.network.ApiRequest {
    private java.lang.String doctorId;

    public DoctorDetailsRequest(java.lang.String doctorId, me.garsavio.GarsavioDoctorClassic.network.ResponseListener responseListener) {
        super(responseListener);
        this.doctorId = doctorId;
    }

    @Override
    public final me.garsavio.GarsavioDoctorClassic.network.HttpMethod getMethod() {
        return me.garsavio.GarsavioDoctorClassic.network.HttpMethod.Get;
    }

    @Override
    public final String getPath() {
        return "/api/doctor/d/" + this.doctorId;
    }

    @Override
    protected final me.garsavio.GarsavioDoctorClassic.network.ApiResult parseBody(java.lang.String body) {
        me.garsavio.GarsavioDoctorClassic.network.ApiResult apiResult;
        try {
            java.util.LinkedList linkedList = new java.util.LinkedList();
            org.json.JSONArray array = new org.json.JSONArray(body);
            for (int i = 0; i < array.length(); i++) {
                // optJSONObject yields null for a non-object element, and that null is passed
                // straight to fromJson.
                me.garsavio.GarsavioDoctorClassic.d.DoctorBrief brief = me.garsavio.GarsavioDoctorClassic.d.DoctorBrief.fromJson(array.optJSONObject(i));
                if (brief != null) {
                    linkedList.add(brief);
                }
            }
            apiResult = new me.garsavio.GarsavioDoctorClassic.network.ApiResult(linkedList);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
            apiResult = null;
        }
        return apiResult;
    }
}
