/*
 * Passes the user center activity to its static logout method, which does all the work of this
 * button.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.UserCenter;

import android.view.View;

final class PrimaryActionListener implements View.OnClickListener {
    PrimaryActionListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void onClick(View view) {
        UserCenterActivity.logout(this.activity);
    }

    final UserCenterActivity activity;
}
