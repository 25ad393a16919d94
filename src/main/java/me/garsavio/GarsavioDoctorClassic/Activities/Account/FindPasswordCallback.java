/*
 * Handles the reply to the password reset request. Either outcome closes progress dialog 1. An
 * error shows the exception text and leaves the screen open for another try, while success shows
 * the link-sent message and finishes the activity.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Account;

import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

final class FindPasswordCallback implements ResponseListener {
    final FindPasswordActivity activity;

    FindPasswordCallback(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(ApiRequest request, Exception exception) {
      try {
        // dismissDialog throws IllegalArgumentException when dialog 1 was never shown; swallowing
        // it lets the toast still appear.
        activity.dismissDialog(1);
      } catch (IllegalArgumentException e) {
        // the dialog is not showing
      }
      Toast.makeText(activity, exception.toString(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onResult(ApiRequest request, ApiResult result) {
      Toast.makeText(activity, R.string.pass_link_sent, Toast.LENGTH_LONG).show();
      try {
        activity.dismissDialog(1);
      } catch (IllegalArgumentException e) {
        // the dialog is not showing
      }
      activity.finish();
    }
}
