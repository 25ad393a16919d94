/*
 * Response listener that treats success and failure alike: it dismisses progress dialog 1 and
 * finishes LoginActivity, and it ignores both the result and the exception.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Account;

import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

final class LoginDismissCallback implements ResponseListener {
    final LoginActivity activity;

    LoginDismissCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(ApiRequest request, Exception exception) {
      try {
        // Without the catch, an unshown dialog would throw and the finish() below would be
        // skipped.
        activity.dismissDialog(1);
      } catch (IllegalArgumentException e) {
        // the dialog is not showing
      }
      activity.finish();
    }

    @Override
    public final void onResult(ApiRequest request, ApiResult result) {
      try {
        activity.dismissDialog(1);
      } catch (IllegalArgumentException e) {
        // the dialog is not showing
      }
      activity.finish();
    }
}
