package me.garsavio.GarsavioDoctorClassic.Activities.Account;

import me.garsavio.GarsavioDoctorClassic.api.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.api.ApiResult;
import me.garsavio.GarsavioDoctorClassic.api.ResponseListener;

/**
 * Loads collected hospitals whether the request fails or succeeds, so the chain continues either
 * way.
 */
final class LoginRecoveryCallback implements ResponseListener {
    final LoginActivity activity;

    LoginRecoveryCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRequestError(ApiRequest request, Exception exception) {
      activity.loadCollectedHospitals();
    }

    @Override
    public final void onRequestReturn(ApiRequest request, ApiResult result) {
      activity.loadCollectedHospitals();
    }
}
