/*
 * Removes a saved favorite with an HTTP DELETE, choosing the endpoint from a type string and
 * ignoring the response body.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.HttpMethod;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

public final class FavorDeleteRequest extends ApiRequest {
    private String favorId;
    private String favorType;

    public FavorDeleteRequest(
            String favorId,
            String type,
            ResponseListener listener
    ) {
        super(listener);
        this.favorId = favorId;
        this.favorType = type;
    }


    @Override
    public final HttpMethod getMethod() {
        return HttpMethod.Delete;
    }

    @Override
    protected final ApiResult parseBody(String rawJson) {
        return null;
    }

    @Override
    public final String getPath() {
        // "collectDisease" maps to condition and "collectDoctor" maps to doctor. Any other type
        // string goes to hospital, and a null type throws NullPointerException at the first equals
        // call.
        return favorType.equals("collectDisease")
                ? String.format("/api/favor/condition/%s", favorId)
                : favorType.equals("collectDoctor")
                ? String.format("/api/favor/doctor/%s", favorId)
                : String.format("/api/favor/hospital/%s", favorId);
    }
}
