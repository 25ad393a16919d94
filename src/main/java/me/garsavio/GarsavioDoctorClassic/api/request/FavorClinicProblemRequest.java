/*
 * Marks a clinic problem as a favorite by POSTing to its favor path. It sends no parameters and
 * parses nothing from the reply.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.HttpMethod;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

public final class FavorClinicProblemRequest extends ApiRequest {
    private String problemId;

    public FavorClinicProblemRequest(String problemId, ResponseListener listener) {
        super(listener);
        this.problemId = problemId;
    }

    @Override
    public final HttpMethod getMethod() {
        return HttpMethod.Post;
    }

    @Override
    protected final ApiResult parseBody(String rawJson) {
        // Returning null means no value is produced from the response body.
        return null;
    }

    @Override
    public final String getPath() {
        // problemId is inserted as is, e.g. "p1" gives /api/clinic/problem/p1/favor/.
        return String.format("/api/clinic/problem/%s/favor/", problemId);
    }
}
