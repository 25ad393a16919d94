/*
 * Calls UserCenterActivity.togglePush with the key "n"; the D and S listeners do the same with
 * their own keys.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.UserCenter;

import android.view.View;

final class SendActionNListener implements View.OnClickListener {
    SendActionNListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void onClick(View view) {
        UserCenterActivity.togglePush(this.activity, "n");
    }

    final UserCenterActivity activity;
}
