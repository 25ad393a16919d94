/*
 * Fetches one checkup by id with a GET and turns the JSON object reply into an ExamInfo wrapped in
 * an ApiResult.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.HttpMethod;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.navigation.ExamInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class CheckupRequest extends ApiRequest {
    private String checkupId;

    public CheckupRequest(String checkupId, ResponseListener responseListener) {
        super(responseListener);
        this.checkupId = checkupId;
    }

    @Override
    public final HttpMethod getMethod() {
        return HttpMethod.Get;
    }

    @Override
    protected final ApiResult parseBody(String body) {
        // A body that is not a JSON object, or any JSONException from ExamInfo.fromJson, makes
        // this return null itself instead of an ApiResult.
        try {
            return new ApiResult(ExamInfo.fromJson(new JSONObject(body)));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * For the id a/b the path is /api/checkup/a%2Fb/, because Uri.encode also escapes the slash,
     * so the id stays one segment.
     */
    @Override
    public final String getPath() {
        // The id is encoded as a path segment.
        return String.format("/api/checkup/%s/", new Object[]{android.net.Uri.encode(this.checkupId)});
    }
}
