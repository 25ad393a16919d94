package me.garsavio.GarsavioDoctorClassic.Activities.Account;

import me.garsavio.GarsavioDoctorClassic.api.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.api.ApiResult;
import me.garsavio.GarsavioDoctorClassic.api.ResponseListener;

/**
 * The last step of the chain. It closes progress dialog 1 and finishes the activity whatever the
 * result.
 */
final class LoginDismissCallback implements ResponseListener {
    final LoginActivity activity;

    LoginDismissCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRequestError(ApiRequest request, Exception exception) {
      try {
        activity.dismissDialog(1);
      } catch (IllegalArgumentException e) {
        // the dialog is not showing
      }
      activity.finish();
    }

    @Override
    public final void onRequestReturn(ApiRequest request, ApiResult result) {
      try {
        activity.dismissDialog(1);
      } catch (IllegalArgumentException e) {
        // the dialog is not showing
      }
      activity.finish();
    }
}
