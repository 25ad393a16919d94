/*
 * Fetches the android recommended-apps list with a GET and turns the JSON array reply into a list
 * of RecommendApp entries built by RecommendApp.fromJson.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import java.util.LinkedList;

import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.HttpMethod;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

import org.json.JSONArray;
import org.json.JSONException;

public final class RecommendAppsRequest extends ApiRequest {

    public RecommendAppsRequest(ResponseListener listener) {
        super(listener);
    }

    @Override
    public final HttpMethod getMethod() {
        return HttpMethod.Get;
    }

    @Override
    public final String getPath() {
        return "/api/recommend_apps/android";
    }

    @Override
    protected final ApiResult parseBody(String jsonString) {
        ApiResult apiResult;
        try {
            LinkedList<RecommendApp> recommendAppList = new LinkedList<RecommendApp>();
            JSONArray jsonArray = new JSONArray(jsonString);
            for (int i = 0; i < jsonArray.length(); i++) {
                // Non-object elements and entries missing a required key are both dropped, so the
                // list can be shorter than the array; e.g. a three-element array with one bad
                // entry gives two apps.
                RecommendApp app = jsonArray.optJSONObject(i) != null
                        ? RecommendApp.fromJson(jsonArray.optJSONObject(i)) : null;
                if (app != null) {
                    recommendAppList.add(app);
                }
            }
            apiResult = new ApiResult(recommendAppList);
        } catch (JSONException e) {
            e.printStackTrace();
            // Only a body that isn't a JSON array makes the whole result null.
            apiResult = null;
        }
        return apiResult;
    }
}
