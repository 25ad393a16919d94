/*
 * Requests deletion of a problem by POSTing to its deletion path, with no form parameters and no
 * parsed response.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.HttpMethod;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

public final class DeleteProblemRequest extends ApiRequest {
    private String problemId;
    public DeleteProblemRequest(String problemId,
                                ResponseListener listener) {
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
        // The string id is inserted verbatim, e.g. "abc" yields /api/problem/abc/deletion/.
        return String.format("/api/problem/%s/deletion/", problemId);
    }
}
