/*
 * Click handler that passes each tap to the static InputInviteCodeActivity.submitInviteCode, with
 * the activity it was built with.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Account;

import android.view.View;

final class InviteCodeSubmitListener implements View.OnClickListener {
    final InputInviteCodeActivity activity;

    InviteCodeSubmitListener(InputInviteCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
      InputInviteCodeActivity.submitInviteCode(activity);
    }
}
