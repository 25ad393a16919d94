package me.garsavio.GarsavioDoctorClassic.Activities.Account;

import me.garsavio.GarsavioDoctorClassic.api.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.api.ApiResult;
import me.garsavio.GarsavioDoctorClassic.api.ResponseListener;

/**
 * Forwards the login request outcome to the activity's success and network-error handlers.
 */
final class LoginResultCallback implements ResponseListener {
    final LoginActivity activity;

    LoginResultCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRequestError(ApiRequest request, Exception exception) {
      activity.onNetworkError(exception);
    }

    @Override
    public final void onRequestReturn(ApiRequest request, ApiResult result) {
      activity.onLoginSuccess(result);
    }
}
