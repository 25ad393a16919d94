/*
 * Sends one POST to a per-problem collect path built from the id given at construction, and adds
 * no parameters of its own.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.HttpMethod;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

/**
 * Adds a problem to the user's collection by posting to its collect endpoint (CancelCollectRequest
 * posts cancel=1 to the same path).
 */
public final class FavorProblemRequest extends ApiRequest {
    private String problemId;

    public FavorProblemRequest(String problemId, ResponseListener listener) {
        super(listener);
        this.problemId = problemId;
    }

    @Override
    public final HttpMethod getMethod() {
        return HttpMethod.Post;
    }

    @Override
    protected final ApiResult parseBody(String rawJson) {
        return null;
    }

    @Override
    public final String getPath() {
        // For problemId "123" the path is "/api/problem/123/collect/"; the id goes in as given, so
        // a null id gives "/api/problem/null/collect/".
        return String.format("/api/problem/%s/collect/", problemId);
    }
}
