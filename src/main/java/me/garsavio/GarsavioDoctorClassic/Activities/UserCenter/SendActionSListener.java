/*
 * Calls UserCenterActivity.togglePush with the key "s"; the D and N listeners do the same with
 * their own keys.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.UserCenter;

import android.view.View;

final class SendActionSListener implements View.OnClickListener {
    SendActionSListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void onClick(View view) {
        UserCenterActivity.togglePush(this.activity, "s");
    }

    final UserCenterActivity activity;
}
