/*
 * Click handler that closes the invite code screen by finishing InputInviteCodeActivity, with
 * nothing submitted.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Account;

import android.view.View;

final class InviteCodeCloseListener implements View.OnClickListener {
    final InputInviteCodeActivity activity;

    InviteCodeCloseListener(InputInviteCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
      activity.finish();
    }
}
