/*
 * Routes a login request's reply to LoginActivity: errors go to onNetworkError with the exception,
 * and successful results go to onLoginSuccess. Nothing else is done here.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Account;

import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

final class LoginResultCallback implements ResponseListener {
    final LoginActivity activity;

    LoginResultCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(ApiRequest request, Exception exception) {
      activity.onNetworkError(exception);
    }

    @Override
    public final void onResult(ApiRequest request, ApiResult result) {
      activity.onLoginSuccess(result);
    }
}
