/*
 * Loads patient profiles and returns them, together with the raw JSON, in a PatientProfileResult
 * that refers back to this request. parseList maps each array element to a PatientProfile, in
 * which birthday is optional, and yields null on any exception.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.HttpMethod;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PatientProfileRequest extends ApiRequest {

    private int id = -1;

    public PatientProfileRequest(ResponseListener rl) {
        super(rl);
    }

    private static ArrayList<PatientProfile> parseList(String body) {
        ArrayList<PatientProfile> profiles = new ArrayList<PatientProfile>();
        try {
            JSONArray jsonArr = new JSONArray(body);
            for (int i = 0; i < jsonArr.length(); i++) {
                PatientProfile profile = new PatientProfile();
                JSONObject tmp = jsonArr.getJSONObject(i);
                profile.id = tmp.getInt("id");
                profile.name = tmp.getString("name");
                profile.age = tmp.getString("age");
                profile.sex = tmp.getString("sex");
                // Without birthday, the profile's birthday keeps its default.
                if(tmp.has("birthday"))
                    profile.birthday = tmp.getString("birthday");
                profiles.add(profile);
            }
        } catch (Exception e) {
            e.printStackTrace();
            profiles = null;
        }
        return profiles;
    }

    @Override
    public final HttpMethod getMethod() {
        return HttpMethod.Get;
    }

    @Override
    public final String getPath() {
        // -1 selects the plain list path; any other id adds a query, so 7 gives
        // /api/patient_profile/?id=7.
        return id == -1 ? "/api/patient_profile/" : String.format("/api/patient_profile/?id=%d", id);
    }

    @Override
    protected final ApiResult parseBody(String body) {
        PatientProfileResult result = new PatientProfileResult(this);
        // A failed parse still returns a result: patients is null while rawJson keeps the body
        // text.
        result.patients = parseList(body);
        result.rawJson = body;
        return new ApiResult(result);
    }

}
