package me.garsavio.GarsavioDoctorClassic.Activities.Account;

import me.garsavio.GarsavioDoctorClassic.api.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.api.ApiResult;
import me.garsavio.GarsavioDoctorClassic.api.ResponseListener;

/**
 * Loads collected problems on both outcomes, so an error does not break the loading chain.
 */
final class LoginRefreshCallback implements ResponseListener {
    final LoginActivity activity;

    LoginRefreshCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRequestError(ApiRequest request, Exception exception) {
      activity.loadCollectedProblems();
    }

    @Override
    public final void onRequestReturn(ApiRequest request, ApiResult result) {
      activity.loadCollectedProblems();
    }
}
