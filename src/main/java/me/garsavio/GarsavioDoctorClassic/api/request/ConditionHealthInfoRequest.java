/*
 * Asks the server for the health page id tied to a condition. It returns that id as a String
 * inside an ApiResult, or a null value when the reply lacks an integer "health_id".
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

public final class ConditionHealthInfoRequest extends me.garsavio.GarsavioDoctorClassic.network.ApiRequest {
    private int conditionId;

    public ConditionHealthInfoRequest(int conditionId, me.garsavio.GarsavioDoctorClassic.network.ResponseListener responseListener) {
        super(responseListener);
        this.conditionId = conditionId;
    }

    @Override
    public final me.garsavio.GarsavioDoctorClassic.network.HttpMethod getMethod() {
        return me.garsavio.GarsavioDoctorClassic.network.HttpMethod.Get;
    }

    @Override
    public final String getPath() {
        return String.format("/api/condition/%d/health_info/", new Object[]{Integer.valueOf(this.conditionId)});
    }

    @Override
    protected final me.garsavio.GarsavioDoctorClassic.network.ApiResult parseBody(java.lang.String body) {
        java.lang.String healthId = null;
        try {
            // Concatenation turns the integer into text, so 15 becomes "15"; callers that need a
            // number must parse it back.
            healthId = "" + new org.json.JSONObject(body).getInt("health_id");
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        return new me.garsavio.GarsavioDoctorClassic.network.ApiResult(healthId);
    }
}
