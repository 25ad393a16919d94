/*
 * Handles the reply to an invite code submission. Both outcomes dismiss dialog 298; an error shows
 * the generic network message and keeps the screen open, and success just finishes it.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Account;

import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

final class InviteCodeCallback implements ResponseListener {
    final InputInviteCodeActivity activity;

    InviteCodeCallback(InputInviteCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(ApiRequest request, Exception exception) {
      try {
        // Any exception from the dismiss is ignored, so a dialog that is not showing never blocks
        // the toast or finish.
        activity.dismissDialog(298);
      } catch (Exception e) {
      }
      Toast.makeText(activity, R.string.default_network_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onResult(ApiRequest request, ApiResult result) {
      try {
        activity.dismissDialog(298);
      } catch (Exception e) {
      }
      activity.finish();
    }
}
