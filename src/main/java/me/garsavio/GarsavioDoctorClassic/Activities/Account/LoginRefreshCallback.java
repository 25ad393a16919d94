/*
 * Response listener whose success and error paths both call LoginActivity.loadCollectedProblems,
 * so a failed request still moves on to that load; neither the result nor the exception is
 * examined.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Account;

import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

final class LoginRefreshCallback implements ResponseListener {
    final LoginActivity activity;

    LoginRefreshCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(ApiRequest request, Exception exception) {
      activity.loadCollectedProblems();
    }

    @Override
    public final void onResult(ApiRequest request, ApiResult result) {
      activity.loadCollectedProblems();
    }
}
