package me.garsavio.GarsavioDoctorClassic.Activities.Account;

import me.garsavio.GarsavioDoctorClassic.api.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.api.ApiResult;
import me.garsavio.GarsavioDoctorClassic.api.ResponseListener;

/**
 * Loads collected diseases on both outcomes, so an error does not stop the sequence.
 */
final class LoginRetryCallback implements ResponseListener {
    final LoginActivity activity;

    LoginRetryCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRequestError(ApiRequest request, Exception exception) {
      activity.loadCollectedDiseases();
    }

    @Override
    public final void onRequestReturn(ApiRequest request, ApiResult result) {
      activity.loadCollectedDiseases();
    }
}
