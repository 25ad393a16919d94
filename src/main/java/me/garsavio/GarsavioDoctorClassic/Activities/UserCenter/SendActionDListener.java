/*
 * Calls UserCenterActivity.togglePush with the key "d"; the N and S listeners do the same with
 * their own keys.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.UserCenter;

import android.view.View;

final class SendActionDListener implements View.OnClickListener {
    SendActionDListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void onClick(View view) {
        UserCenterActivity.togglePush(this.activity, "d");
    }

    final UserCenterActivity activity;
}
