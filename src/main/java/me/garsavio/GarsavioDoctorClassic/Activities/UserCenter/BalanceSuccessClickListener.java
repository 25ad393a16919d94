/*
 * Finishes the balance success screen and then opens the tab host. finish only schedules the
 * activity's end, so the activity can still serve as the context for the launch.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.UserCenter;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class BalanceSuccessClickListener implements View.OnClickListener {
    BalanceSuccessClickListener(AddUserBalanceSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void onClick(View view) {
        this.activity.finish();
        ActivityLauncher.startTabHost(this.activity);
    }

    final AddUserBalanceSuccessActivity activity;
}
