/*
 * Fetches the clinic invitation summary with a parameterless GET and parses the reply into an
 * Invitation holding the invite code and its three counts.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.HttpMethod;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

public final class InvitationRequest extends ApiRequest {

    public InvitationRequest(ResponseListener listener) {
        super(listener);
    }

    @Override
    public final HttpMethod getMethod() {
        return HttpMethod.Get;
    }

    @Override
    public final String getPath() {
        return "/api/clinic/invitation/";
    }

    @Override
    protected final ApiResult parseBody(String jsonString) {
        Invitation invitation = new Invitation();
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            // All four keys are required; any missing or mistyped key discards the partly filled
            // object.
            invitation.inquiryNum = jsonObject.getInt("inquiry_num");
            invitation.problemNum = jsonObject.getInt("problem_num");
            invitation.inviteCode = jsonObject.getString("invite_code");
            invitation.inviteNum = jsonObject.getInt("invite_num");
        } catch (JSONException e) {
            invitation = null;
        }
        // Failure still returns an ApiResult, wrapping a null Invitation rather than being null
        // itself.
        return new ApiResult(invitation);
    }
}
