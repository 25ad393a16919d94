/*
 * Deletes one patient profile with an HTTP DELETE, passing the id as a query parameter rather than
 * in the body.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.HttpMethod;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

public final class DeletePatientProfileRequest extends ApiRequest {
    private int patientId;

    public DeletePatientProfileRequest(int patientId,
                                       ResponseListener listener) {
        super(listener);
        this.patientId = patientId;
    }

    @Override
    public final HttpMethod getMethod() {
        return HttpMethod.Delete;
    }

    @Override
    protected final ApiResult parseBody(String rawJson) {
        // The response body is ignored and null is returned.
        return null;
    }

    @Override
    public final String getPath() {
        // For example, patient 7 produces /api/patient_profile/?id=7.
        return String.format("/api/patient_profile/?id=%d", patientId);
    }
}
