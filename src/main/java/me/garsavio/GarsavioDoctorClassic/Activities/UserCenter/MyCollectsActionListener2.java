/*
 * Sends the user from the collections screen to registration. Registration is started for a result
 * with request code 1, so the collections activity receives the outcome.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.UserCenter;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class MyCollectsActionListener2 implements View.OnClickListener {
    MyCollectsActionListener2(MyCollectsActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void onClick(View view) {
        ActivityLauncher.startRegisterForResult(this.activity, 1);
    }

    final MyCollectsActivity activity;
}
